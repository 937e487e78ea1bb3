/*
 * Runnable that calls updateNode for one node in a TreeController, then makes that node active and
 * refreshes it only when the controller's state matches ColorDefaults.getDefault().
 */
package com.zaltavia.tvncpro.nodegui;

class ProfileUpdateTask
        implements
        Runnable {
    final TreeNode node;
    final TreeController nodeTree;

    ProfileUpdateTask(TreeController nodeTree, TreeNode treeNode) {
        this.nodeTree = nodeTree;
        this.node = treeNode;
    }

    @Override
    public void run() {
        this.nodeTree.updateNode(this.node);
        if (SwingUtilsHelper.isSame(TreeController.getState(this.nodeTree), ColorDefaults.getDefault())) {
            TreeController.setActiveNode(this.nodeTree, this.node);
            this.nodeTree.refreshNode(this.node);
        }
    }
}
