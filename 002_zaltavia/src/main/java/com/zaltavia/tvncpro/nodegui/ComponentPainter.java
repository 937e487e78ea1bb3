package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import com.zaltavia.tvncpro.netclient.ConnectionConfig;
import com.zaltavia.tvncpro.netclient.TelnetSession;

/**
 * The node menu's Telnet item: which nodes offer it in restricted mode (only a node with a host does), and the
 * terminal it opens on the tree's selected node.
 */
final class ComponentPainter {

    private ComponentPainter() {
    }

    static boolean supports(TreeNode node) {
        return node.isRunnable();
    }

    static boolean colorize(Component parent, Color color) {
        TreeController tree = SessionRegistry.getTreeController();
        TreeNode node = tree == null ? null : tree.getSelectedNode();
        if (node == null || node.getState() == null || node.getState().getHostName() == null) {
            return false;
        }
        new TelnetSession(parent, node.getState().getName(), node.getState().getHostName(),
                SettingsStore.getInt(1, AppContext.settingsNode(), TreeNodePopupMenu.TELNET_PORT_KEY, 23), true, new ConnectionConfig()).start();
        return true;
    }
}
