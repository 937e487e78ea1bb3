/*
 * Adds a server, named and configured from the panel's fields, to the server tree and then selects
 * the new node. The parent is the selected node; when nothing is selected it is the current group,
 * and failing that the root.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

final class TreeConnectListener implements ActionListener {
    final ConnectPanel panel;
    final TreeController tree;

    TreeConnectListener(TreeController tree,ConnectPanel panel) {
        this.tree=tree;
        this.panel=panel;
    }

    public void actionPerformed(ActionEvent event) {
        // A NullPointerException anywhere below, for example from a null tree or panel, is caught
        // and ends the action without a message.
        try {
            TreePath selectedTreePath;
            TreeNode nodeToAdd=tree.getSelectedNode();
            selectedTreePath=tree.getSelectionPath();
            // Both a selection path and a selected node are needed; if either is null, the
            // selected node is not used.
            if ((selectedTreePath == null) || (nodeToAdd == null)) {
                nodeToAdd = tree.getCurrentGroup();
                if (nodeToAdd == null) {
                    nodeToAdd=tree.getRootNode();
                }
            }
            TreeNode serverNode=tree.addServer(nodeToAdd,
                                    panel.getServerName(),
                                    panel.getServerSettings(),
                                    true);
            // A null result means the tree did not add the server, so a notice is shown and the
            // selection stays as it was.
            if (serverNode == null) {
                // The server could not be added
                try {
                    AddFailedNotice.show();
                } catch (NullPointerException err) {
                }
                return;
            }
            tree.selectNode(serverNode);
        } catch (NullPointerException e) {
        }
    }
}
