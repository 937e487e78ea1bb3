package com.zaltavia.tvncpro.nodegui;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Reports errors and messages: each report is written to the error stream with its code,
 * and the show methods put it in a message box as well.
 */
public final class ErrorReporter {

    public static int mode;
    public static int flag;
    public static int state;
    public static int resultCode;
    public static int flowState;
    public static int controlFlag;
    public static int level;
    public static int errorCount;
    public static int flowFlag;

    private static final String TITLE = "iManager";

    private ErrorReporter() {
    }

    public static void write(int code, String message) {
        if (code == 0) {
            System.err.println(message);
        } else {
            System.err.println("Error " + code + ": " + message);
        }
    }

    public static void log(String message) {
        write(0, message);
    }

    public static void report(String message) {
        errorCount++;
        write(0, message);
    }

    public static void report(int code, String message) {
        errorCount++;
        write(code, message);
    }

    public static void report(String[] lines) {
        report(join(lines));
    }

    public static void reportError(int code, String message) {
        report(code, message);
    }

    public static void showMessage(String message) {
        write(0, message);
        show(message, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showError(String message) {
        report(message);
        show(message, JOptionPane.ERROR_MESSAGE);
    }

    public static void showError(int code, String message) {
        report(code, message);
        show(message + " (" + code + ")", JOptionPane.ERROR_MESSAGE);
    }

    public static void showMessages(String[] lines) {
        showMessage(join(lines));
    }

    private static String join(String[] lines) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; lines != null && i < lines.length; i++) {
            if (lines[i] == null || lines[i].length() == 0) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(lines[i]);
        }
        return text.toString();
    }

    private static void show(final String message, final int type) {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(null, message, TITLE, type);
            }
        });
    }

    public static void showError(String[] lines) {
        showError(join(lines));
    }

    public static void error(int code, String message) {
        report(code, message);
    }
}
