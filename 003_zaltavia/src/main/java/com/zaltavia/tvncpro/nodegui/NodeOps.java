/*
 * Checks that a connection session exists and picks a tree node before queuing an open task for it
 * on the Swing event thread. The node is the current selection, or the root when nothing is
 * selected. Each public entry fetches the controller from ConnectionRegistry afresh, so calls
 * share only the message strings decoded once in the static initialiser. Failures go to
 * ErrorReporter as code -2210 (no session) or -2211 (node with a null state), or to
 * MessageReporter as a warning about a missing or childless root. A true return means a task was
 * queued with invokeLater, not that it has run.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public final class NodeOps implements Launchable {

    private static final String keyF;
    private static final String errNoRoot;
    private static final String errNoSelection;
    private static final String keyH;
    private static final String keyG;
    private static final String errNoSession;
    private static final String keyE;
    private static final boolean DEBUG = false;
    private static final String logPrefix;

    static {
        // Each constant is decoded once when the class loads, so every later call reuses the same
        // interned strings.
        logPrefix = decode("");
        keyF = decode("");
        errNoRoot = decode("");
        errNoSelection = decode("");
        keyH = decode("");
        keyG = decode("");
        errNoSession = decode("");
        keyE = decode("");
    }

    // XOR-decodes a stored constant; the first character is always processed
    private static String decode(String encoded) {
        char[] buf = encoded.toCharArray();
        int idx = 0;
        do {
            int xorVal;
            // The mask cycles through five values by index modulo 5. For example, index 7 gives 7
            // % 5 = 2 and is XORed with 35, and applying the same pass again restores the input.
            switch (idx % 5) {
                case 0:
                    xorVal = 53;
                    break;
                case 1:
                    xorVal = 95;
                    break;
                case 2:
                    xorVal = 35;
                    break;
                case 3:
                    xorVal = 61;
                    break;
                default:
                    xorVal = 66;
                    break;
            }
            buf[idx] = (char) (buf[idx] ^ xorVal);
            idx++;
        } while (idx < buf.length);
        // intern() returns the pooled instance, so equal decoded constants share one String
        // object.
        return new String(buf).intern();
    }

    /**
     * The private constructor leaves the static methods as the only way to use this class.
     */
    private NodeOps() {
    }

    /**
     * Root fallback used by runOnSelectedOrRoot. It repeats the session lookup, then needs the
     * root to exist, to have a non-null state and to have at least one child before RootOpenTask
     * is queued with the controller and root.
     */
    private static boolean runOnRootNode() {
        TreeController sesh = ConnectionRegistry.get();
        // flag is 1 when no session exists; b maps that to case 1 (report and stop) and anything
        // else to the default branch.
        int flag = (sesh == null) ? 1 : 0;
        byte b = flag != 0 ? (byte) 1 : (byte) 2;
        switch ( b) {
            case 1:
                ErrorReporter.report(-2210, errNoSession);
                return false;
            default:
                TreeNode root = sesh.getRoot();
                if (root != null) {
                    // A root whose state is null is reported with the same -2211 code used for a
                    // selected node without a state.
                    flag = (root.getState() == null) ? 1 : 0;
                    b = flag != 0 ? (byte) 2 : (byte) 3;
                    switch ( b) {
                        case 2:
                            ErrorReporter.report(-2211, errNoSelection);
                            return false;
                        default:
                            // If childCount <= 0 → warn and stop
                            flag = (root.getChildCount() > 0) ? 1 : 0;
                            byte b2 = flag != 0 ? (byte) 3 : (byte) 4;
                            switch ( b2) {
                                case 3:
                                    // The controller and root are captured now, but the task
                                    // itself runs on the event dispatch thread after this method
                                    // has returned.
                                    SwingUtilities.invokeLater(new RootOpenTask(sesh, root));
                                    return true;
                                default:
                                    MessageReporter.warn(errNoRoot);
                                    return false;
                            }
                    }
                } else {
                    // A missing root and a childless root both end in the same warning, with no
                    // error code.
                    MessageReporter.warn(errNoRoot);
                    return false;
                }
        }
    }

    /**
     * Prefers the current selection. When either the selected node or its TreePath is null, it
     * hands off entirely to runOnRootNode and returns that result, which repeats the session
     * check.
     */
    public static boolean runOnSelectedOrRoot() {
        TreeController sesh = ConnectionRegistry.get();
        int flag = (sesh == null) ? 1 : 0;
        byte b = flag != 0 ? (byte) 1 : (byte) 2;
        switch ( b) {
            case 1:
                ErrorReporter.report(-2210, errNoSession);
                return false;
            default:
                TreeNode node = sesh.getSelected();
                TreePath path = sesh.getSelectionPath();
                flag = (node == null) ? 1 : 0;
                // The path is checked only when a node exists, so flag ends as 1 if either value
                // is null. For example, a present node with a null path gives flag 1, then case 3
                // and the root fallback.
                if (flag == 0) {
                    flag = (path == null) ? 1 : 0;
                }
                byte b2 = flag != 0 ? (byte) 3 : (byte) 4;
                switch ( b2) {
                    case 3:
                        return runOnRootNode();
                    default:
                        flag = (node.getState() == null) ? 1 : 0;
                        b2 = flag != 0 ? (byte) 4 : (byte) 5;
                        switch ( b2) {
                            case 4:
                                ErrorReporter.report(-2211, errNoSelection);
                                return false;
                            default:
                                // Unlike the root branch, a selected node with no children returns
                                // false without any warning.
                                int childCount = node.getChildCount();
                                flag = (childCount > 0) ? 1 : 0;
                                byte b3 = flag != 0 ? (byte) 5 : (byte) 6;
                                switch ( b3) {
                                    case 5:
                                        // SelectedOpenTask receives only the controller, not the
                                        // node checked above.
                                        SwingUtilities.invokeLater(new SelectedOpenTask(sesh));
                                        return true;
                                    default:
                                        return false;
                                }
                        }
                }
        }
    }

    /**
     * Needs only a session; no node, state or child check is made before SessionOpenTask is
     * queued.
     */
    public static boolean runOnSession() {
        TreeController sesh = ConnectionRegistry.get();
        int flag = (sesh == null) ? 1 : 0;
        byte b = flag != 0 ? (byte) 1 : (byte) 2;
        switch ( b) {
            case 1:
                ErrorReporter.report(-2210, errNoSession);
                return false;
            default:
                SwingUtilities.invokeLater(new SessionOpenTask(sesh));
                return true;
        }
    }

    /**
     * Prepends logPrefix and forwards the text to DebugLog; a null text is dropped without
     * logging.
     */
    private static void logMessage(String txt) {
        if (txt != null) {
            String msg = logPrefix + txt;
            DebugLog.log(msg);
        }
    }
}
