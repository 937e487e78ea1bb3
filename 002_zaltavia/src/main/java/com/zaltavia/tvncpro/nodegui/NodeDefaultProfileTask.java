package com.zaltavia.tvncpro.nodegui;

/**
 * Expands the tree below the default node.
 */
final class NodeDefaultProfileTask implements Runnable {

    final TreeController store;
    final TreeNode node;

    NodeDefaultProfileTask(TreeController store, TreeNode node) {
        this.store = store;
        this.node = node;
    }

    public void run() {
        store.expandAll(node, true);
    }
}
