package com.zaltavia.tvncpro.nodegui;

/**
 * Finds the tree node a node action applies to.
 */
final class NodePicker {

    private NodePicker() {
    }

    /**
     * Returns the selected node, or the node last opened in the tree, for the
     * given action; null when there is none.
     */
    static TreeNode pick(int action) {
        TreeController controller = SessionRegistry.getTreeController();
        if (controller == null) {
            return null;
        }
        TreeNode node = controller.getSelectedNode();
        return node != null ? node : controller.getCurrentNode();
    }
}
