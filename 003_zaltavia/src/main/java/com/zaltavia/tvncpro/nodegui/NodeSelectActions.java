/*
 * Does the close counterpart of NodeOps. Each public entry checks that ConnectionRegistry returns
 * a session and chooses the selected node, falling back to the root. It then queues a close task
 * on the Swing event thread with invokeLater. Errors use code -2200 for a missing session and
 * -2201 for a node whose state is null, while a missing or childless root produces a
 * MessageReporter warning. A true return only means a close task was queued.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public final class NodeSelectActions implements Launchable {

    private static final String keyF;
    private static final String keyE;
    private static final String errNoRoot;
    private static final String keyG;
    private static final String errNoSelection;
    private static final String errNoSession;
    private static final boolean DEBUG = false;

    private static final String logPrefix;

    static {
        // Constants are decoded and interned once at class load.
        logPrefix = decode("");
        errNoRoot = decode("");
        errNoSelection = decode("");
        keyG = decode("");
        errNoSession = decode("");
        keyF = decode("");
        keyE = decode("");
    }

    // XOR-decodes a stored constant; the first character is always processed
    private static String decode(String encoded) {
        char[] buf = encoded.toCharArray();
        int j = 0;
        do {
            int mask;
            // Five masks repeat by index; for example, index 12 gives 12 % 5 = 2 and so mask 123.
            // The masks differ from those in NodeOps and NodeStyler, so the three decoders give
            // different results for the same input.
            switch (j % 5) {
                case 0: mask = 73; break;
                case 1: mask = 19; break;
                case 2: mask = 123; break;
                case 3: mask = 103; break;
                default: mask = 9; break;
            }
            buf[j] = (char) (buf[j] ^ mask);
            j++;
        } while (j < buf.length);
        return new String(buf).intern();
    }

    /**
     * The private constructor leaves the static methods as the only way to use this class.
     */
    private NodeSelectActions() {
    }

    /**
     * Root fallback: needs a session and a non-null root with a non-null state and at least one
     * child before RootCloseTask is queued for that root.
     */
    private static boolean runOnRootNode() {
        TreeController sesh = ConnectionRegistry.get();
        byte b1 = (sesh == null) ? (byte) 1 : (byte) 2;

        switch (b1) {
            case 1: {
                ErrorReporter.report(-2200, errNoSession);
                return false;
            }
            default: {
                // fall through to next checks
                break;
            }
        }

        // Reached only after the session check, since sesh is dereferenced here.
        TreeNode node = sesh.getRoot();
        if (node == null) {
            MessageReporter.warn(errNoRoot);
            return false;
        }

        byte b2 = (node.getState() == null) ? (byte) 5 : (byte) 6;

        switch (b2) {
            case 5: {
                ErrorReporter.report(-2201, errNoSelection);
                return false;
            }
            default:
                break;
        }

        int childCount = node.getChildCount();
        // A root whose child count is zero or less falls to case 8 and gets the same warning as a
        // missing root.
        byte b3 = (childCount > 0) ? (byte) 7 : (byte) 8;

        switch (b3) {
            case 7: {
                SwingUtilities.invokeLater(new RootCloseTask(sesh, node));
                return true;
            }
            default:
                MessageReporter.warn(errNoRoot);
                return false;
        }
    }

    /**
     * The selected node is used only when both it and its TreePath are non-null. Otherwise the
     * work goes to runOnRootNode, whose result is returned as is.
     */
    public static boolean runOnSelectedOrRoot() {
        TreeController sesh = ConnectionRegistry.get();
        byte b1 = (sesh == null) ? (byte) 1 : (byte) 2;

        switch (b1) {
            case 1: {
                ErrorReporter.report(-2200, errNoSession);
                return false;
            }
            default:
                break;
        }

        TreeNode current = sesh.getSelected();
        TreePath selectedPath = sesh.getSelectionPath();

        // if no node OR no selection path → use root
        boolean useRoot;
        if (current == null) {
            useRoot = true;
        } else {
            useRoot = (selectedPath == null);
        }

        byte b2 = useRoot ? (byte) 3 : (byte) 4;

        switch (b2) {
            case 3: {
                return runOnRootNode();
            }
            default:
                break;
        }

        // state check
        byte b3 = (current.getState() == null) ? (byte) 5 : (byte) 6;

        switch (b3) {
            case 5: {
                ErrorReporter.report(-2201, errNoSelection);
                return false;
            }
            default:
                break;
        }

        // A selected node with no children returns false with no message, whereas the root branch
        // warns.
        int childCount = current.getChildCount();
        byte b4 = (childCount > 0) ? (byte) 7 : (byte) 8;

        switch (b4) {
            case 7: {
                // SelectedCloseTask receives only the controller, not the node validated above.
                SwingUtilities.invokeLater(new SelectedCloseTask(sesh));
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Only a session is required; SessionCloseTask is queued without any node checks.
     */
    public static boolean runOnSession() {
        TreeController sesh = ConnectionRegistry.get();

        byte b1 = (sesh == null) ? (byte) 1 : (byte) 2;

        switch (b1) {
            case 1: {
                ErrorReporter.report(-2200, errNoSession);
                return false;
            }
            default: {
                SwingUtilities.invokeLater(new SessionCloseTask(sesh));
                return true;
            }
        }
    }

    /**
     * Null text is ignored; otherwise logPrefix is prepended before DebugLog receives it.
     */
    private static void logMessage(String txt) {
        if (txt != null) {
            String merged = logPrefix + txt;
            DebugLog.log(merged);
        }
    }
}
