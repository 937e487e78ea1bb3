/*
 * Holds three menu colors in static fields that any caller can read or replace. Border and
 * selection get fixed RGB defaults when the class loads. Background stays null until a setter is
 * called.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

/**
 * Shared colour defaults for UI components.
 */
public final class ColorDefaults {
    private static Color menuBackground = null;
    private static Color menuBorder = null;
    private static Color menuSelection = null;

    static {
        try {
            Color borderColor = new Color(216, 204, 198);
            menuBorder = borderColor;
            Color selectionColor = new Color(0, 145, 0);
            menuSelection = selectionColor;
        } catch (IllegalArgumentException ex) {
            menuBorder = null;
        }
    }

    private ColorDefaults() {
    }

    public static void setMenuBackground(Color color) {
        menuBackground = color;
    }

    /**
     * Returns null until setMenuBackground is called, and null again if null is set.
     */
    public static Color getMenuBackground() {
        return menuBackground;
    }

    public static void setMenuBorder(Color color) {
        menuBorder = color;
    }

    public static Color getMenuBorder() {
        return menuBorder;
    }

    public static void setMenuSelection(Color color) {
        menuSelection = color;
    }

    public static Color getMenuSelection() {
        return menuSelection;
    }
}
