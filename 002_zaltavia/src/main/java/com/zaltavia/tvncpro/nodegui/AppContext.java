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

    public static String getIcon01Path() {
        return "icon01.gif";
    }

    public static String getIcon03Path() {
        return "icon03.gif";
    }

    public static String getIcon08Path() {
        return "icon08.gif";
    }

    public static String getIcon09Path() {
        return "icon09.gif";
    }

    public static String getIcon10Path() {
        return "icon10.gif";
    }

    public static String getIcon11Path() {
        return "icon11.gif";
    }

    public static String getIcon12Path() {
        return "icon12.gif";
    }

    public static String getIcon13Path() {
        return "icon13.gif";
    }

    public static String getIcon14Path() {
        return "icon14.gif";
    }

    public static String getIcon15Path() {
        return "icon15.gif";
    }

    public static String getIcon16Path() {
        return "icon16.gif";
    }

    public static String getIcon17Path() {
        return "icon17.gif";
    }

    public static String getIcon18Path() {
        return "icon18.gif";
    }

    public static String getIcon19Path() {
        return "icon19.gif";
    }

    public static String getIcon35Path() {
        return "icon35.gif";
    }

    public static String getIcon40Path() {
        return "icon40.gif";
    }

    public static String getIcon41Path() {
        return "icon41.gif";
    }

    public static String getIcon42Path() {
        return "icon42.gif";
    }

    public static String getIcon43Path() {
        return "icon43.gif";
    }

    public static String getIcon44Path() {
        return "icon44.gif";
    }

    public static String getIcon45Path() {
        return "icon45.gif";
    }

    public static String getIcon46Path() {
        return "icon46.gif";
    }

    public static String getIcon47Path() {
        return "icon47.gif";
    }

    public static String getIcon53Path() {
        return "icon53.gif";
    }

    public static String getIcon54Path() {
        return "icon54.gif";
    }

    public static String getIcon55Path() {
        return "icon55.gif";
    }

    public static String getIcon56Path() {
        return "icon56.gif";
    }
}
