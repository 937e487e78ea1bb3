package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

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

    /** The colour of the console's panels and dialogs. */
    public static Color getInfo() {
        return LicenseKeyStore.getPanelColor();
    }
}
