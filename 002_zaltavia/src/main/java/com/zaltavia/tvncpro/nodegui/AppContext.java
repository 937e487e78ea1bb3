package com.zaltavia.tvncpro.nodegui;

import java.applet.Applet;

/**
 * The console's static registry: the start fills it, the other classes read it.
 */
public final class AppContext {

    public static Applet applet;
    public static boolean isApplet;
    public static PlatformDetector platformDetector;
    public static ConnectionHistory history;

    static final String PRODUCT_NAME = "iTivity iManager";
    static final String SETTINGS_NODE = "Software\\Zaltavia\\iManager";

    private AppContext() {
    }

    public static String getProductName() {
        return PRODUCT_NAME;
    }

    public static String settingsNode() {
        return SETTINGS_NODE;
    }

    public static boolean isEmbedded() {
        return applet != null;
    }
}
