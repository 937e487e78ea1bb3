/*
 * Picks the tree node the user is working on and opens an Installer dialog for it. applyStyle
 * takes the selected node from the TreeController registered in SessionRegistry, and falls back to
 * the controller's default node when nothing is selected. It derives an address and a
 * server-settings index from the node's type before calling Installer.showDialog. With no usable
 * node it opens the blank dialog instead, and with no controller it reports an error and opens
 * nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.tree.TreePath;

public final class NodeStyler implements ErrorCodes {
    private static final String errorText;
    private static final boolean ENABLED = false;
    /// Reverses the XOR obfuscation of the string constant.
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int n = 0; n < chars.length; ++n) {
            int k;
            switch (n % 5) {
                case 0:
                    k = 120;
                    break;
                case 1:
                    k = 109;
                    break;
                case 2:
                    k = 3;
                    break;
                case 3:
                    k = 116;
                    break;
                default:
                    k = 50;
                    break;
            }
            chars[n] = (char)(chars[n] ^ k);
        }
        return new String(chars).intern();
    }
    static {
        // Computed once at class load and passed to ErrorReporter with code -2620 when no
        // controller is registered.
        errorText = decode("");
    }
    /**
     * Only static members, so no instances are made.
     */
    private NodeStyler() {}
    /**
     * Looks the node up through the current controller, takes that node's state address and
     * formats it. A NullPointerException anywhere in the chain, such as no controller, no resolved
     * node or no state, yields null, and null is then passed to the dialog as the address.
     */
    private static String addressOf(final TreeNode treeNode) {
        try {
            return AddressUtils.format(SessionRegistry.getController().resolveNode(treeNode).getState().getAddress());
        }
        catch (NullPointerException ex) {
            return null;
        }
    }
    /**
     * Returns false only when SessionRegistry has no controller; every other path opens a dialog
     * and returns true. component and background are passed on unchanged.
     */
    public static boolean applyStyle(final Component component, Color background) {
        final TreeController controller = SessionRegistry.getController();
        try {
            if (controller == null) {
                ErrorReporter.reportError(-2620, NodeStyler.errorText);
                return false;
            }
        }
        catch (NullPointerException ex) {
            throw ex;
        }
        TreeNode node = controller.getSelectedNode();
        final TreePath path = controller.getSelectionPath();
        try {
            showBlank: {
                // A node counts as selected only when both the node and the selection path are
                // present. Otherwise the default node is used, and if there is none the blank
                // dialog opens.
                if (node == null || path == null) {
                    node = controller.getDefaultNode();
                    try {
                        if (node == null) {
                            break showBlank;
                        }
                    }
                    catch (NullPointerException ex2) {
                        throw ex2;
                    }
                }
                final NodeState state = node.getState();
                try {
                    // A node without state opens the blank dialog too, so state is non-null in the
                    // cases below.
                    if (state == null) {
                        break showBlank;
                    }
                }
                catch (NullPointerException ex3) {
                    throw ex3;
                }
                // Types not listed below keep index -1 and a null address.
                int index = -1;
                String address = null;
                // The node type decides the settings index: 2 and 15 use the primary index, 6 and
                // 14 the secondary, and 7 the tertiary, while 1 and 16 get only an address. For
                // example, a type-14 node gets its resolved address and
                // ServerSettings2.getSecondaryIndex().
                switch (node.getType()) {
                    case 1:
                    case 16: {
                        address = addressOf(node);
                        break;
                    }
                    case 2: {
                        address = addressOf(node);
                        index = ServerSettings2.getPrimaryIndex();
                        break;
                    }
                    case 6: {
                        address = addressOf(node);
                        index = ServerSettings2.getSecondaryIndex();
                        break;
                    }
                    case 7: {
                        address = addressOf(node);
                        index = ServerSettings2.getTertiaryIndex();
                        break;
                    }
                    case 12:
                    case 13: {
                        // Types 12 and 13 format the address from this node's own state instead of
                        // resolving the node through the controller first.
                        address = AddressUtils.format(state.getAddress());
                        break;
                    }
                    case 15: {
                        address = addressOf(node);
                        index = ServerSettings2.getPrimaryIndex();
                        break;
                    }
                    case 14: {
                        address = addressOf(node);
                        index = ServerSettings2.getSecondaryIndex();
                        break;
                    }
                }
                Installer.showDialog(component, background, address, index);
                return true;
            }
            // Reached only through break showBlank, when no usable node or state was found.
            Installer.showBlankDialog(component, background);
            return true;
        }
        catch (NullPointerException ex4) {
            throw ex4;
        }
    }
}
