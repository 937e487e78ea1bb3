package com.zaltavia.tvncpro.nodegui;

import javax.swing.JFrame;

/**
 * Holds the console's main window, the parent of its dialogs.
 */
public final class Environment {

    private static JFrame mainFrame;

    private Environment() {
    }

    static void setMainFrame(JFrame frame) {
        mainFrame = frame;
    }

    public static JFrame getMainFrame() {
        return mainFrame;
    }

    public static JFrame getDialogParent() {
        return mainFrame;
    }
}
