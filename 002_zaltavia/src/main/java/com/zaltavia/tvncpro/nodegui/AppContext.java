package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.viewer.session.ViewerSettings;

import java.applet.Applet;
import java.util.Locale;

import javax.swing.JFrame;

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

    static final String FEATURES_SECTION = "Features";
    static final String RESTRICTED_KEY = "RestrictedMode";
    static final String INSTALL_KEY = "AllowInstall";
    static final String QUICK_INSTALL_KEY = "AllowQuickInstall";
    static final String UNINSTALL_KEY = "AllowUninstall";
    static final String UPGRADE_KEY = "AllowUpgrade";

    public static boolean licensed;

    private static boolean setting(String section, String key, boolean def) {
        String node = section == null ? settingsNode() : settingsNode() + Separators.KEY_SEPARATOR + section;
        return SettingsStore.getBoolean(1, node, key, def);
    }

    public static boolean isFeatureEnabled(String key) {
        return setting(FEATURES_SECTION, key, true);
    }

    public static boolean isRestrictedMode() {
        return setting(null, RESTRICTED_KEY, false);
    }

    public static boolean allowsExpandCollapse() {
        return true;
    }

    public static boolean allowsSeparator() {
        return true;
    }

    public static boolean allowsItems9To11() {
        return true;
    }

    public static boolean allowsItem12() {
        return true;
    }

    public static boolean allowsItem13() {
        return true;
    }

    public static boolean isItem13Licensed() {
        return licensed;
    }

    public static boolean allowsItem14() {
        return true;
    }

    public static boolean allowsItem15() {
        return true;
    }

    public static String getClipboardIconPath() {
        return "";
    }

    public static boolean showNorthItem() {
        return setting(null, INSTALL_KEY, true);
    }

    public static boolean showSouthItem() {
        return setting(null, QUICK_INSTALL_KEY, true);
    }

    public static boolean showOptionItem() {
        return setting(null, UNINSTALL_KEY, true);
    }

    public static boolean upAvailable() {
        return licensed;
    }

    public static boolean showUpItem() {
        return setting(null, UPGRADE_KEY, true);
    }

    public static String upIconName() {
        return "";
    }

    public static String infoIconName() {
        return "";
    }

    public static ViewerSettings appOptions;
    public static Object preferences;

    public static synchronized ViewerSettings getAppOptions() {
        if (appOptions == null) {
            appOptions = new ViewerSettings();
            ViewerOptionsDialog.load(appOptions);
        }
        return appOptions;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static int platformMode;
    public static ConnectionSettings defaultSettings;

    private static TextHolder textHolder;

    /** The console password, as the change-password dialog last set it. */
    public static TextHolder getTextHolder() {
        return textHolder;
    }

    public static void setTextHolder(TextHolder holder) {
        textHolder = holder;
    }

    public static NodeState connectionOptions;

    public static String getUserName() {
        return System.getProperty("user.name");
    }

    public static String getDomainName() {
        return System.getenv("USERDOMAIN");
    }

    public static ResourceLocator resources = new ResourceLocator();

    public static String getVersion() {
        return "1.0";
    }

    public static String getBuildNumber() {
        return "1";
    }

    public static String getDescription() {
        return "Remote management console";
    }

    public static String getCopyright() {
        return "Copyright (c) Zaltavia";
    }

    public static String getCompany() {
        return "Zaltavia";
    }

    public static String getLicenseInfo() {
        return "Licensed to:";
    }

    public static String getLicensee() {
        return "(not registered)";
    }

    public static String getContactInfo() {
        return "Ask your system administrator for support.";
    }

    public static String getBaseDirectory() {
        String dir = System.getProperty(SettingsDelegate.DIR_PROPERTY);
        if (dir == null) {
            dir = new java.io.File(System.getProperty("user.home"), ".imanager").getPath();
        }
        return dir + java.io.File.separator;
    }

    static final String PROPERTIES_KEY = "AllowProperties";

    public static boolean isPropertiesEnabled() {
        return setting(FEATURES_SECTION, PROPERTIES_KEY, true);
    }

    public static String getIconImage() {
        return "images/about.gif";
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

    /** The credential options of the prompts; while none is set the prompts keep their defaults. */
    public static AppContext instance;

    /** The console's logging switch. */
    static OptionSet optionSet;

    /** Disconnects the console's tree from its management server. */
    public void disconnect() {
        TreeController tree = SessionRegistry.getTreeController();
        if (tree != null) {
            tree.closeSession();
        }
    }

    /** Logs the console's tree in to its management server again. */
    public void reconnect() {
        TreeController tree = SessionRegistry.getTreeController();
        if (tree != null) {
            tree.reconnect();
        }
    }

    /** Tells the console's management server that the console is still there. */
    public void heartbeat() {
        TreeController tree = SessionRegistry.getTreeController();
        if (tree != null) {
            tree.keepAlive();
        }
    }

    /** The window the console's dialogs open over. */
    public static JFrame getDialogOwner() {
        return Environment.getDialogParent();
    }

    /** Seconds a prompt waits for input before it expires (setting PromptTimeout; 0 or less: no limit). */
    public int getPromptTimeout() {
        return SettingsStore.getInt(1, settingsNode(), "PromptTimeout", PromptDialog.DEFAULT_TIMEOUT);
    }

    public static String getPromptIconName() {
        return "information.gif";
    }

    public boolean isOptionEnabled() {
        return true;
    }

    public boolean isOptionSelected() {
        return true;
    }

    /** A password saved in the credential store fills the password prompts. */
    public static boolean isPresetAvailable() {
        return getPresetValue().length() > 0;
    }

    public static String getPresetValue() {
        CredentialStore store = new CredentialStore();
        store.loadAll();
        return store.getPassword() == null ? "" : store.getPassword();
    }

    /** The product named in the viewer option labels and tooltips. */
    public static String getLabelText() {
        return getProductName();
    }

    public static String getTooltipText() {
        return getProductName();
    }

    static final String ALTERNATE_LABELS_KEY = "AlternateLabels";

    /** Whether the option panels show the alternate edition's labels: the setting AlternateLabels, off by default. */
    public static boolean isAlternateLabels() {
        return setting(null, ALTERNATE_LABELS_KEY, false);
    }

    static final String EXTENDED_OPTIONS_KEY = "ExtendedOptions";

    public static boolean hasExtendedOptions() {
        return isFeatureEnabled(EXTENDED_OPTIONS_KEY);
    }

    /** Whether a setting can be changed unless its event says otherwise: not in restricted mode. */
    public static boolean defaultEnabled() {
        return !isRestrictedMode();
    }

    /** The option bean whose auto-save switch new settings events take; while none is set they save. */
    public static Options settings;

    /** Whether a licensed console keeps the logon settings in the store: not in restricted mode. */
    public static boolean isFeatureEnabled() {
        return !isRestrictedMode();
    }

    /** When the user last gave input (milliseconds), as an AWT event listener notes it. */
    public static volatile long lastActivity;

    public static void noteActivity() {
        lastActivity = System.currentTimeMillis();
    }
}
