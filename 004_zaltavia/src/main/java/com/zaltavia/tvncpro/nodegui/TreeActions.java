package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * Actions on the session's node tree.
 */
public final class TreeActions implements Action2 {

    private static final boolean enableLogging = false;

    private static final String logPrefix = decode("");

    private static final String expandTitle = decode("");

    private static final String collapseTitle = decode("");

    private static final String refreshTitle = decode("");

    private static final String noSelectionMsg = decode("");

    private static final String noSessionMsg = decode("");

    private static final String noTreeMsg = decode("");

    /**
     * Default constructor.
     */
    private TreeActions() {
    }

    /**
     * Reverses the XOR obfuscation of the string constants and interns the result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 111;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    //region tree expansion and refresh

    /**
     * Expands the session's tree from the root.
     */
    private static boolean expandRoot() {
        TreeController session = SessionRegistry.getActiveSession();
        if (session == null) {
            ErrorReporter.reportError(-2200, noSessionMsg);
            return false;
        }

        TreeNode root = session.getRootNode();
        if (root == null) {
            MessageLog.log(noTreeMsg);
            return false;
        }

        Settings settings = root.getSettings();
        if (settings == null) {
            ErrorReporter.reportError(-2201, noSelectionMsg);
            return false;
        }

        boolean childrenPresent = root.getChildCount() > 0;
        if (!childrenPresent) {
            MessageLog.log(noTreeMsg);
            return false;
        }

        SwingUtilities.invokeLater(new ExpandTask(session, root));
        return true;
    }

    /**
     * Expands the session's tree starting from the currently selected tree path. Expands from the root if no
     * node or path is currently selected.
     *
     * @return true if the expansion was scheduled.
     */
    public static boolean expandSelectedPath() {
        TreeController session = SessionRegistry.getActiveSession();
        if (session == null) {
            ErrorReporter.reportError(-2200, noSessionMsg);
            return false;
        }

        TreeNode item = session.getSelectedNode();
        TreePath selectedPath = session.getSelectionPath();
        if (item == null || selectedPath == null) {
            return expandRoot();
        }

        Settings settings = item.getSettings();
        if (settings == null) {
            ErrorReporter.reportError(-2201, noSelectionMsg);
            return false;
        }

        boolean childrenPresent = item.getChildCount() > 0;
        if (!childrenPresent) {
            return false;
        }

        SwingUtilities.invokeLater(new ExpandSelectedTask(session));
        return true;
    }

    /**
     * Queues a refresh task for the current session.
     *
     * @return true if the task was queued.
     */
    public static boolean refreshSession() {
        TreeController session = SessionRegistry.getActiveSession();
        if (session == null) {
            ErrorReporter.reportError(-2200, noSessionMsg);
            return false;
        }

        SwingUtilities.invokeLater(new RefreshTask(session));
        return true;
    }

    //endregion

    /**
     * Logs the given message with the log prefix.
     *
     * @param errorMessage error message text
     */
    private static void showError(String errorMessage) {
        if (errorMessage != null) {
            DebugLog.log(logPrefix + errorMessage);
        }
    }
}
