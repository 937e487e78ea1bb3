/*
 * Runs the node checks for session actions and queues a session task on the Swing event thread
 * once they pass. Each method looks up the tree controller afresh. A missing controller is
 * reported with code -2200, a node without state with -2201, and a node that fails the
 * group-or-children test with the plain profileCheckMessage. Because invokeLater only queues the
 * task, a true result means it was scheduled.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Session-level actions: session validation wrappers plus dispatch to
 * {@link SessionDefaultProfileTask}, {@link SessionSelectedProfileTask}, and
 * {@link SessionStoreTask} on the EDT via {@link SwingUtilities#invokeLater}.
 */
public final class NodeSessionActions implements ErrorCodes {

    private static final boolean verbose = false;

    private static void logError(String message) {
        if (message == null) return;
        DebugLog.log(logPrefix + message);
    }

    /**
     * Used by runSessionActionOnSelection when there is no usable selection. It repeats the tree
     * lookup, checks the tree's default node and passes that node into SessionDefaultProfileTask.
     */
    private static boolean dispatchSessionAction() {
        TreeController store = SessionRegistry.getTreeController();
        if (store == null) {
            ErrorReporter.report(-2200, storeCheckMessage);
            return false;
        }

        TreeNode selected = store.getDefaultNode();
        if (selected == null) {
            ErrorReporter.showMessage(profileCheckMessage);
            return false;
        }

        NodeState item = selected.getItem();
        if (item == null) {
            ErrorReporter.report(-2201, itemCheckMessage);
            return false;
        }

        // Accepted when the state type is a group type or the node has at least one child. A
        // non-group node with two children passes; a non-group leaf does not.
        boolean accepted = TreeNode.isGroupType(item.getType()) || selected.getChildCount() > 0;
        // A nonzero suppress flag on ErrorReporter vetoes the node even after it passed.
        if (accepted && ErrorReporter.suppress != 0) {
            accepted = false;
        }

        if (!accepted) {
            ErrorReporter.showMessage(profileCheckMessage);
            return false;
        }

        SwingUtilities.invokeLater(new SessionDefaultProfileTask(store, selected));
        return true;
    }

    public static boolean runSessionActionOnSelection() {
        TreeController store = SessionRegistry.getTreeController();
        if (store == null) {
            ErrorReporter.report(-2200, storeCheckMessage);
            return false;
        }

        TreeNode current = store.getSelectedNode();
        TreePath selectionPath = store.getSelectionPath();

        // A selected node without a selection path, or a path without a node, is treated as no
        // selection.
        if (current == null || selectionPath == null) {
            return dispatchSessionAction();
        }

        NodeState item = current.getItem();
        if (item == null) {
            ErrorReporter.report(-2201, itemCheckMessage);
            return false;
        }

        boolean accepted = TreeNode.isGroupType(item.getType()) || current.getChildCount() > 0;
        if (accepted && ErrorReporter.suppress != 0) {
            accepted = false;
        }

        if (!accepted) {
            ErrorReporter.showMessage(profileCheckMessage);
            return false;
        }

        // Only the controller is handed over; the node validated here is not passed to the task.
        SwingUtilities.invokeLater(new SessionSelectedProfileTask(store));
        return true;
    }

    /**
     * Skips every node check and needs only the tree controller.
     */
    public static boolean runSessionAction() {
        TreeController store = SessionRegistry.getTreeController();
        if (store == null) {
            ErrorReporter.report(-2200, storeCheckMessage);
            return false;
        }
        SwingUtilities.invokeLater(new SessionStoreTask(store));
        return true;
    }

    private static final String logPrefix;
    private static final String storeCheckMessage;
    private static final String itemCheckMessage;
    private static final String otherText;
    private static final String spareText;
    private static final String extraText;
    private static final String profileCheckMessage;

    /**
     * Private, so the class is used only through its static methods.
     */
    private NodeSessionActions() {
    }

    static {
        logPrefix = "NodeSessionActions: ";
        storeCheckMessage = "No node tree is open";
        itemCheckMessage = "The node has no state";
        otherText = "";
        spareText = "";
        extraText = "";
        profileCheckMessage = "The node has nothing to collapse";
    }

    // Strings are stored XOR-masked with a five-value repeating key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Each character is XORed with the key for its position modulo 5; running the result
        // through again gives back the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 27;
                break;
            case 1:
                key = 6;
                break;
            case 2:
                key = 105;
                break;
            case 3:
                key = 87;
                break;
            default:
                key = 26;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
