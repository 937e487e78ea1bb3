/*
 * Checks that a tree node is selected and can take logon settings, then opens a color dialog over
 * that node's secure settings and reports if a saved-credentials choice changed. chooseColor first
 * needs a tree controller from SessionRegistry, then the selected or current node, then that
 * node's state. Any missing piece or an unsupported state type ends the call with a message and
 * false. Once the dialog has run, the result is true whether or not it was cancelled. The message
 * fields are filled once in the static block and read by the three methods, which keep no other
 * state.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * Opens a color dialog for the settings of the selected node.
 */
public final class ColorChooserHelper implements ErrorCodes {
    /**
     * Shown as a plain message when the controller has neither a selected nor a current node.
     */
    private static final String noDataMessage;
    /**
     * Passed with code -2490 when SessionRegistry returns no tree controller.
     */
    private static final String errorMessages;
    private static final String noViewMessage;
    /**
     * Three lines shown together by reportDefault as one notice.
     */
    private static final String[] abortMessages;
    /**
     * Indexed by reportUnsupported by state type; entry 6 is the fallback for any state it does
     * not match.
     */
    private static final String[] errorMessageTable;

    static {
        noDataMessage = "No node is selected.";
        errorMessages = "The node tree is not available.";
        noViewMessage = "The node has no connection details.";
        errorMessageTable = new String[] {
            "A profile has no logon settings.",
            "This node has no logon settings.",
            "A list has no logon settings.",
            "The agent on this node is not running.",
            "This kind of node has no logon settings.",
            "A terminal profile has no logon settings.",
            "The logon settings of this node cannot be changed."
        };
        abortMessages = new String[] {
            "The logon settings were changed",
            "while a session with the node is open.",
            "They apply from the next connection."
        };
    }

    private ColorChooserHelper() {
    }

    // Reverses the XOR masking applied to the stored message texts.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 82;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Type checks run in a fixed order, so a state matching more than one type gets the message of
     * the earliest check. With flowFlag 0 the first match shows its message and returns, for
     * example a ListNode gets entry 2. A state matching none of the checks gets entry 6.
     */
    private static void reportUnsupported(NodeState state) {
        int debug = ErrorReporter.flowFlag;
        String message;
        if (state instanceof ErrorTypeA) {
            message = errorMessageTable[1];
            if (debug == 0) {
                ErrorReporter.showMessage(message);
                return;
            }
        }
        if (state instanceof ErrorTypeB) {
            message = errorMessageTable[3];
            if (debug == 0) {
                ErrorReporter.showMessage(message);
                return;
            }
        }
        if (state instanceof ListNode) {
            message = errorMessageTable[2];
            if (debug == 0) {
                ErrorReporter.showMessage(message);
                return;
            }
        }
        if (state instanceof ProfileNode) {
            message = errorMessageTable[0];
            if (debug == 0) {
                ErrorReporter.showMessage(message);
                return;
            }
        }
        if (state instanceof ProfileItem) {
            message = errorMessageTable[5];
            if (debug == 0) {
                ErrorReporter.showMessage(message);
                return;
            }
        }
        // Three state types share entry 4.
        if (state instanceof ErrorTypeE || state instanceof EditNode || state instanceof ComboNode) {
            message = errorMessageTable[4];
            if (debug == 0) {
                ErrorReporter.showMessage(message);
                return;
            }
        }
        message = errorMessageTable[6];
        ErrorReporter.showMessage(message);
    }

    private static void reportDefault() {
        ErrorReporter.showMessages(abortMessages);
    }

    /**
     * Returns false only when it shows an error before the dialog opens; after that it returns
     * true.
     */
    public static boolean chooseColor(JFrame frame, java.awt.Color initialColor) {
        TreeController controller = SessionRegistry.getTreeController();
        if (controller == null) {
            ErrorReporter.showError(-2490, errorMessages);
            return false;
        }
        TreeNode node = controller.getSelectedNode();
        // Falls back to the controller's current node when nothing is selected.
        if (node == null) {
            node = controller.getCurrentNode();
            if (node == null) {
                ErrorReporter.showMessage(noDataMessage);
                return false;
            }
        }
        NodeState state = node.getState();
        if (state == null) {
            ErrorReporter.showError(-2491, noViewMessage);
            return false;
        }
        // Only these three state types reach the dialog; every other state is rejected with a
        // type-specific message.
        if (!(state instanceof Point2) && !(state instanceof PanelNode) && !(state instanceof ScrollNode)) {
            reportUnsupported(state);
            return false;
        }
        SecureSettings settings = state.getSecureSettings();
        // Creates and attaches empty settings so the dialog and the later comparison always have
        // an object to work on.
        if (settings == null) {
            settings = new SecureSettings();
            state.setSecureSettings(settings);
        }
        // The copy is taken before the dialog is built, so it keeps the values as they were and
        // can show what the dialog changed.
        SecureSettings baseline = (SecureSettings) state.getSecureSettings().clone();
        ColorDialog dialog = new ColorDialog(frame, initialColor, settings, false);
        if (dialog.wasCancelled()) {
            return true;
        }
        try {
            // A state with no target needs no notice, so the change check is skipped.
            if (state.getTarget() == null) {
                return true;
            }
            // Only a change to the saved-credentials flag triggers the three-line notice; other
            // edits pass silently.
            if (baseline.isUseSavedCreds() != settings.isUseSavedCreds()) {
                reportDefault();
            }
            return true;
        } catch (NullPointerException ex) {
            return true;
        }
    }
}
