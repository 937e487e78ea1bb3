/*
 * Opens two kinds of dialog: a color picker tied to the current profile store, and an about box
 * built from the product name. All message texts are static finals set by the static initializer
 * through decode, so they are ready before any static method here runs.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public final class DialogLauncher implements ErrorCodes {

    private static final boolean verbose = false;

    /**
     * Null messages are dropped; others get the messages[0] prefix before going to the debug log.
     */
    private static void logError(String message) {
        if (message == null) return;
        DebugLog.log(messages[0] + message);
    }

    private static void showAboutInfo() {
        String info = AppContext.getProductName() + " " + nameSuffix;
        ErrorReporter.display(messages[2], info);
    }

    private static final String nameSuffix;
    private static final boolean modal = true;

    private static ActionListener createDialogListener(ProfileStore store, ColorPickerDialog dialog) {
        ActionListener listener = new ColorPickerListener(store, dialog);

        return listener;
    }

    /**
     * When no store is registered, only code -2110 is reported. Otherwise the listener, holding
     * both the store and the dialog, is attached before the dialog is shown, so it handles events
     * from the start.
     */
    public static void showColorDialog(JFrame parent, Color currentColor) {
        ProfileStore store = SessionRegistry.current();
        if (store == null) {
            ErrorReporter.report(-2110, messages[1]);
            return;
        }
        ColorPickerDialog dialog = new ColorPickerDialog(parent, currentColor);
        ActionListener listener = createDialogListener(store, dialog);
        dialog.setActionListener(listener);
        dialog.show();
    }

    static void showAbout() {
        showAboutInfo();
    }

    private static final String[] messages;
    private static final String spareText;

    static {
        nameSuffix = decode("");
        spareText = decode("");
        // Slots are read by index: 0 is the log prefix, 1 goes with the missing-store report, and
        // 2 is the first argument to ErrorReporter.display.
        String[] texts = new String[3];
        texts[0] = decode("");
        texts[1] = decode("");
        texts[2] = decode("");
        messages = texts;
    }

    // Strings are stored XOR-masked with a five-value repeating key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // The key cycles by position modulo 5, so character 7 uses the third key. Applying the
        // routine twice gives back the input.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 110;
                break;
            case 1:
                key = 74;
                break;
            case 2:
                key = 122;
                break;
            case 3:
                key = 121;
                break;
            default:
                key = 57;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
