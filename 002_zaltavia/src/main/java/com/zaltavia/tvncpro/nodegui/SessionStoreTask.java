package com.zaltavia.tvncpro.nodegui;

/**
 * Collapses the whole tree.
 */
final class SessionStoreTask implements Runnable {

    final TreeController store;

    SessionStoreTask(TreeController store) {
        this.store = store;
    }

    public void run() {
        store.expandAll(store.getRootNode(), false);
    }
}
