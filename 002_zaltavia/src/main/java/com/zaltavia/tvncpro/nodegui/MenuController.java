package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;

/**
 * Follows the connection to a node: marks the node connected or not in the tree, tells its
 * status listener, and connects the node again on request.
 */
class MenuController {

    Callback statusListener;
    BaseDialog progressDialog;
    private volatile boolean failed;
    private volatile int errorCode;
    private static volatile boolean waiting;
    private TreeController tree;
    private TreeNode node;

    void setFailed(boolean failed) {
        this.failed = failed;
    }

    /** Keeps the code of the failure the connection reported. */
    static void setErrorCode(MenuController controller, int code) {
        controller.errorCode = code;
    }

    /** Before the connection is tried again, its last failure is forgotten. */
    static void prepareRetry(MenuController controller) {
        controller.errorCode = 0;
        controller.failed = false;
    }

    static void setWaiting(boolean waiting) {
        MenuController.waiting = waiting;
    }

    /** Connects the node again as the user to the host and port it was connected to. */
    static void retryConnect(MenuController controller, Object context, TreeController tree, TreeNode node, NodeState item,
            String host, String user, int port, boolean secure, boolean compressed) {
        SessionConnector.connectTo(tree == null ? null : tree.getTree(), null, node, user, host, port, false, false);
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
