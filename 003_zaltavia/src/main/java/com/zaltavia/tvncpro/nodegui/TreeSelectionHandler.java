/*
 * Keeps a TreeController in step with the Swing tree's selection. Unless the controller's
 * selection lock is set, the new lead path is selected in the controller and the selected node is
 * remembered. The status text is then set to the prefix followed by the node's string form, or to
 * null when there is no node.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

class TreeSelectionHandler implements TreeSelectionListener {
    final TreeController tree;
    private static final String prefix;

    TreeSelectionHandler(TreeController connectionManager) {
        this.tree = connectionManager;
    }

    @Override
    public void valueChanged(TreeSelectionEvent event) {
        // While the lock is set, the event is dropped before any selection or status change.
        if (TreeController.isSelectionLocked(this.tree)) {
            return;
        }
        if (event == null) {
            return;
        }

        // Swing returns null here when the selection is cleared, and that null is still passed to
        // selectPath.
        TreePath selection = event.getNewLeadSelectionPath();

        this.tree.selectPath(selection);

        TreeNode selectedConnection = this.tree.getSelectedNode();
        // The node is remembered even when it is null.
        TreeController.rememberSelection(this.tree, selectedConnection);

        // Stays null when no node is selected or its toString returns null, and then null is
        // passed to setStatusText.
        String reference = null;
        if (selectedConnection != null) {
            if (selectedConnection.toString() != null) {
                reference = prefix + selectedConnection.toString();
            }
        }

        MessageReporter.setStatusText(reference);
    }

    static {
        // The constant is stored XOR-masked with a five-value key.
        char[] chars = "Selected: ".toCharArray();
        // index % 5 cycles the key, so the sixth character, at index 5, uses the same key as the
        // first.
        int index = 0;

        do {
            int keyVal;

            switch (index % 5) {
                case 0:
                    keyVal = 43;
                    break;
                case 1:
                    keyVal = 70;
                    break;
                case 2:
                    keyVal = 123;
                    break;
                case 3:
                    keyVal = 86;
                    break;
                default:
                    keyVal = 97;
            }
            chars[index] = (char) (chars[index] ^ keyVal);
            index++;
        } while (index < chars.length);

        prefix = "Selected: ";
    }
}
