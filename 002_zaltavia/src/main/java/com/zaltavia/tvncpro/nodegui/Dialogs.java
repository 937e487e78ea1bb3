package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import com.zaltavia.tvncpro.netclient.ConnectionConfig;
import com.zaltavia.tvncpro.netclient.TelnetSelect;

/**
 * The node menu's Select Session item: which nodes offer it in restricted mode (only a node with a host does), and
 * the session form it opens on the tree's selected node.
 */
final class Dialogs {

    private Dialogs() {
    }

    static boolean supports(TreeNode node) {
        return node.isRunnable();
    }

    static boolean show(Component parent, Color color) {
        TreeController tree = SessionRegistry.getTreeController();
        TreeNode node = tree == null ? null : tree.getSelectedNode();
        if (node == null || node.getState() == null || node.getState().getHostName() == null) {
            return false;
        }
        new TelnetSelect(node.getState().getName(), node.getState().getHostName(),
                SettingsStore.getInt(1, AppContext.settingsNode(), TreeNodePopupMenu.TELNET_PORT_KEY, 23), new ConnectionConfig()).start();
        return true;
    }
}
