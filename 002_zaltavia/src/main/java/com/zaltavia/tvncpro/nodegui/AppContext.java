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

    private static String section(String name) {
        return SETTINGS_NODE + Separators.KEY_SEPARATOR + name;
    }

    public static String getOptionsSection() {
        return section("Options");
    }

    public static String getLocalSection() {
        return section("Local");
    }

    public static String getGlobalSection() {
        return section("Global");
    }

    public static String getSharedSection() {
        return section("Shared");
    }

    public static String getModeSection() {
        return section("Mode");
    }

    public static String getCredentialSection() {
        return section("Credentials");
    }

    public static String credentialsPath() {
        return section("Credentials");
    }

    public static String passwordPath() {
        return section("Password");
    }

    public static String newAuthPath() {
        return section("Authentication");
    }

    public static String authModePath() {
        return section("AuthenticationMode");
    }

    public static String rememberPath() {
        return section("Remember");
    }

    public static String autoStartPath() {
        return section("AutoStart");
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

    public static String getBaseDirectory() {
        String dir = System.getProperty(SettingsDelegate.DIR_PROPERTY);
        if (dir == null) {
            dir = new java.io.File(System.getProperty("user.home"), ".imanager").getPath();
        }
        return dir + java.io.File.separator;
    }
}
