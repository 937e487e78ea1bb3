package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;

/**
 * Follows the connection to a node: marks the node connected or not in the tree, tells its
 * status listener, and connects the node again on request.
 */
class MenuController {

    Callback statusListener;
    private volatile boolean failed;
    private TreeController tree;
    private TreeNode node;

    void setFailed(boolean failed) {
        this.failed = failed;
    }

    void completeConnect(final TreeController tree, final TreeNode node, boolean connected) {
        synchronized (this) {
            this.tree = tree;
            this.node = node;
        }
        if (node == null) {
            return;
        }
        node.setConnected(connected);
        if (tree != null) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    tree.nodeChanged(node);
                }
            });
        }
    }

    void restart() {
        TreeController tree;
        TreeNode node;
        synchronized (this) {
            tree = this.tree;
            node = this.node;
        }
        if (tree == null || node == null || node.getState() == null) {
            return;
        }
        failed = false;
        NodeState state = node.getState();
        SessionConnector.connectTo(tree.getTree(), null, node, state.getName(), state.getHostName(), state.getPort(), false, false);
    }
}
