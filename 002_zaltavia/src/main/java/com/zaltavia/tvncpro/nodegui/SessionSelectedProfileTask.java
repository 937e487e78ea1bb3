package com.zaltavia.tvncpro.nodegui;

/**
 * Collapses the tree below the selected node.
 */
final class SessionSelectedProfileTask implements Runnable {

    final TreeController store;

    SessionSelectedProfileTask(TreeController store) {
        this.store = store;
    }

    public void run() {
        TreeNode node = store.getSelectedNode();
        store.expandAll(node == null ? store.getRootNode() : node, false);
    }
}
