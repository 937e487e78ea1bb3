package com.zaltavia.tvncpro.nodegui;

/**
 * Connects to a node of the tree: selects it and, when asked, opens the viewer on it.
 */
final class ConnectHelper {

    static void startConnection(ConnectHelper helper, TreeController tree, TreeNode node, boolean autoStart) {
        if (!tree.showNode(node) || !autoStart) {
            return;
        }
        NodeState state = node.getState();
        SessionConnector.connectTo(tree.getTree(), null, node, state.getName(), state.getHostName(), state.getPort(), false, false);
    }
}
