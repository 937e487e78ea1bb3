/*
 * Checks that a color dialog can be opened for the current connection and then builds it.
 * openColorDialog gets the current connection from ViewRegistry, takes its primary or else its
 * fallback callback, and requires that callback to have a selected item. Each failed check reports
 * a message and returns false. The message texts are static finals, set once in the static block
 * through decode before any call can use them.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

public final class ColorDialogLauncher implements com.zaltavia.tvncpro.nodegui.ErrorCodes {
    private static final boolean debug = false;
    private static final String noConnectionMessage;
    private static final String noTargetMessage;
    private static final String noItemMessage;
    private static final String logPrefix;

    // Message texts are stored XOR-masked and unmasked when the class loads.
    static {
        logPrefix = decode("");
        noTargetMessage = decode("");
        noConnectionMessage = decode("");
        noItemMessage = decode("");
    }

    private ColorDialogLauncher() {
    }

    /**
     * Unmasks text by XOR-ing each character with a key chosen by its index modulo 5, so the keys
     * repeat in a cycle of five. For example, index 7 gives 7 % 5 = 2 and key 66. The result is
     * interned, so equal texts share one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    public static boolean openColorDialog(JFrame parentFrame, Color initialColor) {
        TreeNode connectionInfo = com.zaltavia.tvncpro.nodegui.ViewRegistry.getCurrentConnection();
        // Without a current connection there is no callback to ask, so this check has to come
        // first.
        if (connectionInfo == null) {
            com.zaltavia.tvncpro.nodegui.ErrorReporter.showError(-2480, noConnectionMessage);
            return false;
        }
        Callback2 callback = connectionInfo.getPrimaryCallback();
        // The fallback is read only when the primary is null, and the assignment inside the
        // condition leaves callback holding whichever one was found.
        if (callback == null && (callback = connectionInfo.getFallbackCallback()) == null) {
            NoticeDisplay.showNotice(noTargetMessage);
            return false;
        }
        if (callback.getSelectedItem() == null) {
            com.zaltavia.tvncpro.nodegui.ErrorReporter.showError(-2481, noItemMessage);
            return false;
        }
        // The new dialog is not stored, so true only reports that it was constructed after all
        // three checks passed.
        new ColorDialog(parentFrame, initialColor, connectionInfo, callback);
        return true;
    }

    /**
     * Null messages are skipped rather than logging the prefix on its own.
     */
    private static void log(String message) {
        if (message != null) {
            com.zaltavia.tvncpro.nodegui.DebugLog.log(logPrefix + message);
        }
    }
}
