/*
 * Checks the open node tree and its selected or default node, then queues one of three node tasks
 * on the Swing event thread. Each public method returns as soon as the task is queued, so true
 * means the task was scheduled, not that it ran. runActionOnSelection falls back to
 * dispatchNodeAction when nothing is selected, and both apply the same acceptance test. Failures
 * go through ErrorReporter: a missing tree is reported with code -2210, a missing state with
 * -2211, and anything else as a plain message.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Node-level actions: session validation wrappers plus dispatch to
 * {@link NodeDefaultProfileTask}, {@link NodeSelectedProfileTask}, and
 * {@link NodeStoreTask} on the EDT via {@link SwingUtilities#invokeLater}.
 */
public final class NodeActions implements ErrorCodes {

    private static final boolean verbose = false;

    private static void logError(String message) {
        if (message == null) return;
        DebugLog.log(logPrefix + message);
    }

    /**
     * This is the fallback when there is no selection. It applies the checks to the tree's default
     * node and hands that node to the task explicitly.
     */
    private static boolean dispatchNodeAction() {
        TreeController store = SessionRegistry.getTreeController();
        if (store == null) {
            ErrorReporter.report(-2210, storeCheckMessage);
            return false;
        }

        TreeNode selected = store.getDefaultNode();
        // A missing default node is shown as the plain profileCheckMessage, without an error code.
        if (selected == null) {
            ErrorReporter.showMessage(profileCheckMessage);
            return false;
        }

        NodeState item = selected.getItem();
        if (item == null) {
            ErrorReporter.report(-2211, itemCheckMessage);
            return false;
        }

        // A node qualifies if its state has a group type or it has children. For example, a
        // non-group leaf with zero children is rejected, while a group node with none is accepted.
        boolean accepted = TreeNode.isGroupType(item.getType()) || selected.getChildCount() > 0;
        // Any nonzero ErrorReporter.suppress turns an accepted node into a rejection.
        if (accepted && ErrorReporter.suppress != 0) {
            accepted = false;
        }

        if (!accepted) {
            ErrorReporter.showMessage(profileCheckMessage);
            return false;
        }

        SwingUtilities.invokeLater(new NodeDefaultProfileTask(store, selected));
        return true;
    }

    public static boolean runActionOnSelection() {
        TreeController store = SessionRegistry.getTreeController();
        if (store == null) {
            ErrorReporter.report(-2210, storeCheckMessage);
            return false;
        }

        TreeNode current = store.getSelectedNode();
        TreePath selectionPath = store.getSelectionPath();

        // Both the node and the selection path must exist; if either is null, the default node is
        // used instead.
        if (current == null || selectionPath == null) {
            return dispatchNodeAction();
        }

        NodeState item = current.getItem();
        if (item == null) {
            ErrorReporter.report(-2211, itemCheckMessage);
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

        // Unlike the fallback, this task receives only the tree controller, not the node checked
        // above.
        SwingUtilities.invokeLater(new NodeSelectedProfileTask(store));
        return true;
    }

    /**
     * Needs only an open tree; no node is checked.
     */
    public static boolean runActionOnSession() {
        TreeController store = SessionRegistry.getTreeController();
        if (store == null) {
            ErrorReporter.report(-2210, storeCheckMessage);
            return false;
        }
        SwingUtilities.invokeLater(new NodeStoreTask(store));
        return true;
    }

    private static final String logPrefix;
    private static final String storeCheckMessage;
    private static final String itemCheckMessage;
    private static final String reservedText;
    private static final String extraText;
    private static final String spareText;
    private static final String otherText;
    private static final String profileCheckMessage;

    private NodeActions() {
    }

    static {
        logPrefix = "NodeActions: ";
        reservedText = "";
        extraText = "";
        storeCheckMessage = "No node tree is open";
        itemCheckMessage = "The node has no state";
        otherText = "";
        spareText = "";
        profileCheckMessage = "The node has nothing to expand";
    }

    // Strings are stored XOR-masked with a five-value repeating key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 107;
                break;
            case 1:
                key = 27;
                break;
            case 2:
                key = 23;
                break;
            case 3:
                key = 32;
                break;
            default:
                key = 83;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
