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
    public static int debug;
    public static int suppress;
    public static int code;
    public static int errorFlag;
    public static int reportLevel;
    public static int ENABLED;
    public static int stopFlag;
    public static int flags;
    public static int counter;
    public static int value;
    public static int iconPathD;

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

    public static void report(String[] lines, int width) {
        report(lines);
    }

    public static void report(String title, String[] lines) {
        report(title + "\n" + join(lines));
    }

    public static void report(String message, String detail, int code) {
        report(code, message + " " + detail);
    }

    public static void reportCode(int code, String message) {
        report(code, message);
    }

    public static void reportCode(int code, String[] lines) {
        report(code, join(lines));
    }

    public static void reportError(String message) {
        report(message);
    }

    public static void reportErrorWithFlag(int code, boolean show, String message) {
        if (show) {
            showError(code, message);
        } else {
            report(code, message);
        }
    }

    public static void reportException(int code, String message) {
        report(code, message);
    }

    public static void reportMessage(String message) {
        report(message);
    }

    public static void reportAll(String[] lines) {
        report(lines);
    }

    public static void reportErrors(String[] lines) {
        report(lines);
    }

    public static void reportMissing(String[] lines) {
        report(lines);
    }

    public static void reportLines(String title, String[] lines) {
        report(title, lines);
    }

    public static void reportWithTitle(String title, String[] lines) {
        report(title, lines);
    }

    public static void error(String message) {
        report(message);
    }

    public static void error(int code, String message) {
        report(code, message);
    }

    public static void warn(int code, String message) {
        write(code, message);
    }

    public static void info(String message) {
        write(0, message);
    }

    public static void record(String message) {
        write(0, message);
    }

    public static void logLine(String message) {
        write(0, message);
    }

    public static void logMessage(String message) {
        write(0, message);
    }

    public static void logLines(String title, String[] lines) {
        write(0, title + "\n" + join(lines));
    }

    public static void logForCode(int code, String message) {
        write(code, message);
    }

    public static void showMessage(String title, String[] lines) {
        showMessage(title, join(lines));
    }

    public static void showMessage(String title, String message) {
        showMessage(title + "\n" + message);
    }

    public static void display(String title, String message) {
        showMessage(title, message);
    }

    public static void show(String title, String message) {
        showMessage(title, message);
    }

    public static void showCodedMessage(int code, String message) {
        showError(code, message);
    }

    public static void showErrorCode(int code, String message) {
        showError(code, message);
    }

    public static void showErrors(String[] lines) {
        showError(join(lines));
    }

    public static void showErrors(int code, String[] lines) {
        showError(code, join(lines));
    }

    public static void showErrorLines(int code, String[] lines) {
        showError(code, join(lines));
    }

    public static void showLines(String[] lines) {
        showMessage(join(lines));
    }

    public static void showMessageLines(String[] lines) {
        showMessage(join(lines));
    }

    public static void showAll(String[] lines) {
        showMessage(join(lines));
    }

    public static void alert(String message) {
        showError(message);
    }

    public static void showWarning(String message) {
        write(0, message);
        show(message, JOptionPane.WARNING_MESSAGE);
    }

    public static void showWarningLines(String[] lines) {
        showWarning(join(lines));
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
                JOptionPane.showMessageDialog(Environment.getMainFrame(), message, TITLE, type);
            }
        });
    }

    public static void showError(String[] lines) {
        showError(join(lines));
    }
}
