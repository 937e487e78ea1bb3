package com.zaltavia.tvncpro.nodegui;

/**
 * Expands the tree below the selected node.
 */
final class NodeSelectedProfileTask implements Runnable {

    final TreeController store;

    NodeSelectedProfileTask(TreeController store) {
        this.store = store;
    }

    public void run() {
        TreeNode node = store.getSelectedNode();
        store.expandAll(node == null ? store.getRootNode() : node, true);
    }
}
