/*
 * Adds a connection entry to the connection tree when a button is pressed, using the name and
 * address held by a ConnectSettings, and then selects it. The parent node is picked from the tree
 * controller in this order: the selected connection if a path is also selected, else the focused
 * connection, else the root. When the application policy restricts connecting, Permissions must
 * allow the name and address pair, or nothing happens. Each inner catch rethrows its
 * NullPointerException, and the outer catch swallows it, so any such failure ends the action
 * quietly.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

final class ConnectButtonListener implements ActionListener {
    final TreeController treePanel;
    final ConnectSettings source;

    ConnectButtonListener(ConnectSettings connectSettings, TreeController connectionManager) {
        this.source = connectSettings;
        this.treePanel = connectionManager;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // Both tests must hold to return early, so an unrestricted policy skips the permission
            // check entirely.
            if ((AppContext.policy.isConnectRestricted()) && !Permissions.isAllowed(this.source.getName(),
                    this.source.getAddress())) {
                return;
            }

            TreeNode currentNode = this.treePanel.getSelectedConnection();
            TreePath path = this.treePanel.getSelectedPath();

            try {
                // A selected node counts only when a selected path exists too; otherwise the
                // parent comes from the focused connection, then the root.
                if (currentNode != null && path != null) {
                    // the selected node is used as it is
                } else {
                    currentNode = this.treePanel.getFocusedConnection();
                    if (currentNode == null) {
                        currentNode = this.treePanel.getRootConnection();
                    }
                }
            } catch(NullPointerException e2) {
                throw e2;
            }

            TreeNode newNode = this.treePanel.createConnection(currentNode, this.source.getName(),
                    this.source.getAddress(), true);

            try {
                // A null result reports a failure. If ErrorReporter.resultCode is 0 the action
                // stops there; otherwise selectConnection is still called, with null.
                if (null == newNode) {
                    try {
                        Permissions.reportFailure();
                        if (ErrorReporter.resultCode == 0) return;
                    } catch(NullPointerException npe2) {
                        throw npe2;
                    }
                }
            } catch(NullPointerException e3){
                throw e3;
            }

            try {
                this.treePanel.selectConnection(newNode);
            } catch(NullPointerException e4) {
                throw e4;
            }

        } catch(NullPointerException ignored) {
        }
    }
}
