package com.zaltavia.tvncpro.nodegui;

/**
 * Expands the whole tree.
 */
final class NodeStoreTask implements Runnable {

    final TreeController store;

    NodeStoreTask(TreeController store) {
        this.store = store;
    }

    public void run() {
        store.expandAll(store.getRootNode(), true);
    }
}
