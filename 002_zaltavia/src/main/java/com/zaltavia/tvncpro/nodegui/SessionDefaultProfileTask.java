package com.zaltavia.tvncpro.nodegui;

/**
 * Collapses the tree below the default node.
 */
final class SessionDefaultProfileTask implements Runnable {

    final TreeController store;
    final TreeNode node;

    SessionDefaultProfileTask(TreeController store, TreeNode node) {
        this.store = store;
        this.node = node;
    }

    public void run() {
        store.expandAll(node, false);
    }
}
