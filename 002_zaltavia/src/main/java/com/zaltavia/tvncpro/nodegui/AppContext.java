package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.viewer.session.ViewerSettings;

import java.applet.Applet;
import java.util.Locale;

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

    public static ViewerSettings appOptions;
    public static Object preferences;

    public static synchronized ViewerSettings getAppOptions() {
        if (appOptions == null) {
            appOptions = new ViewerSettings();
        }
        return appOptions;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
