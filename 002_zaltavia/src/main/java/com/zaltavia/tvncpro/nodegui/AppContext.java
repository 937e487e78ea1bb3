package com.zaltavia.tvncpro.nodegui;

import java.applet.Applet;

/**
 * The console's static registry: the start fills it, the other classes read it.
 */
public final class AppContext {

    public static Applet applet;
    public static boolean isApplet;
    public static PlatformDetector platformDetector;

    private AppContext() {
    }

    public static boolean isEmbedded() {
        return applet != null;
    }
}
