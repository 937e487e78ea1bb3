/*
 * Holds four mutable Color settings as static fields with plain getters and setters, so every
 * caller in the process shares the same values. The static block gives the panel, OK and accent
 * colors fixed RGB defaults. The base color stays null until setBaseColor is called. The OK
 * accessors read and write the dialogBackgroundColor field.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

public final class LicenseKeyStore {
    private static Color baseColor = null;
    private static Color panelColor = null;
    private static Color dialogBackgroundColor = null;
    private static Color dialogAccentColor = null;

    static {
        baseColor = null;
        panelColor = null;
        dialogBackgroundColor = null;
        dialogAccentColor = null;
        try {
            panelColor = new Color(216, 204, 198);
            dialogBackgroundColor = new Color(0, 145, 0);
        } catch (IllegalArgumentException ignored) {
            panelColor = null;
        }
        try {
            dialogAccentColor = new Color(21, 183, 238);
        } catch (IllegalArgumentException ignored) {
            // Unlike the panel color, the accent color falls back to Color.blue instead of null.
            dialogAccentColor = Color.blue;
        }
    }

    private LicenseKeyStore() {
    }

    public static void setBaseColor(Color color) {
        baseColor = color;
    }

    public static Color getBaseColor() {
        return baseColor;
    }

    public static void setPanelColor(Color color) {
        panelColor = color;
    }

    public static Color getPanelColor() {
        return panelColor;
    }

    public static void setOkColor(Color color) {
        dialogBackgroundColor = color;
    }

    public static Color getOkColor() {
        return dialogBackgroundColor;
    }

    public static void setAccentColor(Color color) {
        dialogAccentColor = color;
    }

    public static Color getAccentColor() {
        return dialogAccentColor;
    }
}
