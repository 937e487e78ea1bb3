package com.zaltavia.tvncpro.nodegui;

import java.awt.Toolkit;

/**
 * Manages the beep sound.
 */
public final class BeepControl {
    /**
     * Delivers a beep if beeping is enabled.
     */
    public static void beep2() {
        if (beepEnabled) {
           Toolkit.getDefaultToolkit().beep();
        }
    }

    public final static boolean ENABLED = true; // is on by default
    private static boolean beepEnabled = ENABLED;

    private BeepControl() {} // prevents instantiation

    public static boolean getBeepEnabled() {
        return beepEnabled;
    }

    public static void setBeepEnabled(boolean b) {
        beepEnabled = b;
    }
}
