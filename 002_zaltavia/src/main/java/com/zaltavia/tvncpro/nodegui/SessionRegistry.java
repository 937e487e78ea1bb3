package com.zaltavia.tvncpro.nodegui;

import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.JFrame;

/**
 * Gives the console's classes the node tree of the running console, and keeps the
 * main window's place in the settings store.
 */
public final class SessionRegistry {

    static final String WINDOW_SECTION = "Window";
    static final String[] BOUNDS_KEYS = { "X", "Y", "Width", "Height" };

    private static TreeController treeController;

    private SessionRegistry() {
    }

    static void setTreeController(TreeController controller) {
        treeController = controller;
    }

    public static TreeController getTreeController() {
        return treeController;
    }

    public static TreeController getTree() {
        return treeController;
    }

    static String windowSection() {
        return AppContext.settingsNode() + Separators.KEY_SEPARATOR + WINDOW_SECTION;
    }

    /** Saves the main window's bounds when they changed. */
    public static void refreshState() {
        JFrame frame = Environment.getMainFrame();
        if (frame == null || !frame.isShowing() || (frame.getExtendedState() & Frame.ICONIFIED) != 0) {
            return;
        }
        Rectangle bounds = frame.getBounds();
        int[] values = { bounds.x, bounds.y, bounds.width, bounds.height };
        SettingsStore.reset();
        for (int i = 0; i < values.length; i++) {
            if (SettingsStore.getInt(1, windowSection(), BOUNDS_KEYS[i], Integer.MIN_VALUE) != values[i]) {
                SettingsStore.setInt(1, windowSection(), BOUNDS_KEYS[i], values[i]);
            }
        }
    }

    public static void revalidateLayout() {
        JFrame frame = Environment.getMainFrame();
        if (frame != null) {
            frame.validate();
        }
    }
}
