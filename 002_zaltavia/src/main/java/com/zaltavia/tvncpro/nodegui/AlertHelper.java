package com.zaltavia.tvncpro.nodegui;

import java.awt.Cursor;

import javax.swing.JFrame;

/**
 * Tells the user a message; while a settings step runs, the console's window shows the wait cursor.
 */
final class AlertHelper {

    private AlertHelper() {
    }

    static void show(String message) {
        ErrorReporter.showMessage(message);
    }

    static void display(String message) {
        ErrorReporter.showMessage(message);
    }

    static void begin(String label) {
        DebugLog.log(label);
        setCursor(Cursor.WAIT_CURSOR);
    }

    static void end() {
        setCursor(Cursor.DEFAULT_CURSOR);
    }

    private static void setCursor(int type) {
        JFrame frame = Environment.getMainFrame();
        if (frame != null) {
            frame.setCursor(Cursor.getPredefinedCursor(type));
        }
    }
}
