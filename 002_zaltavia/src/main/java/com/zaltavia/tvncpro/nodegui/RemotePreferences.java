/*
 * Holds seven connection settings in memory and loads or saves each one through SettingsStore,
 * under the node given by AppContext.settingsNode(). Each setting has a private sync method that
 * reads it and a store method that writes it. syncAll and storeAll run all seven and report
 * whether every step succeeded. The keys are built once at class load by decode, so every read and
 * write of a setting uses the same interned string. Each step starts with SettingsStore.reset(),
 * and success is judged from SettingsStore's failure flag or from the setBoolean/setString return.
 */
package com.zaltavia.tvncpro.nodegui;

public final class RemotePreferences {
    public static final String empty = "";
    public static final boolean strict = false;
    public static final boolean trace = true;
    public static final boolean debugMode = true;
    public static final boolean verbose = true;
    public static final boolean logging = true;
    public static final boolean cacheEnabled = true;

    /**
     * One key per setting field below. Each is assigned in the static block and shared by that
     * setting's sync and store methods.
     */
    private static final String enabledKey;
    private static final String hostKey;
    private static final String optionKey;
    private static final String autoSaveKey;
    private static final String autoLoadKey;
    private static final String keepAliveKey;
    private static final String compressKey;

    static {
        optionKey = decode("");
        autoSaveKey = decode("");
        hostKey = decode("");
        compressKey = decode("");
        autoLoadKey = decode("");
        enabledKey = decode("");
        keepAliveKey = decode("");
    }

    /**
     * These initializers are what the getters return before syncAll runs. They match the fallbacks
     * that the sync methods pass for level 2, except for host, whose fallback is the empty string
     * rather than null.
     */
    private boolean enabled = true;
    private String host = null;
    private boolean option = false;
    private boolean autoSave = true;
    private boolean autoLoad = true;
    private boolean keepAlive = true;
    private boolean compress = true;

    /**
     * Reverses the XOR encoding of a stored setting key.
     */
    private static String decode(String encoded) {
        // XORs each character with a mask chosen by its position modulo 5; for example, index 7
        // takes case 2 and mask 91. The masks repeat every five characters, XOR undoes itself, and
        // the result is interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 113;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 91;
                    break;
                case 3:
                    mask = 110;
                    break;
                default:
                    mask = 29;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Reads the flag from level 2 with true as the fallback, then from level 1 with the level-2
     * result as the fallback, so level 1 has the final say. For example, if level 2 gives false,
     * that false becomes the default passed for level 1.
     */
    private boolean syncEnabled() {
        SettingsStore.reset();
        boolean e = SettingsStore.getBoolean(2, AppContext.settingsNode(),
          RemotePreferences.enabledKey, true);
        setEnabled(SettingsStore.getBoolean(1,
          AppContext.settingsNode(), RemotePreferences.enabledKey, e));
        // Success means the failure flag was not set by either read since the reset at the top.
        boolean good = !SettingsStore.isFailed();
        return good;
    }

    /**
     * Writes the in-memory flag to level 1 only. Level 2 is read by syncEnabled but is never
     * written here.
     */
    private boolean storeEnabled() {
        SettingsStore.reset();
        boolean a = getEnabled();
        return SettingsStore.setBoolean(1,
          AppContext.settingsNode(), RemotePreferences.enabledKey, a);
    }

    /**
     * Uses the same two-level read as syncEnabled, with the empty string as the level-2 fallback.
     */
    private boolean syncHost() {
        SettingsStore.reset();
        String h = SettingsStore.getString(2, AppContext.settingsNode(),
          RemotePreferences.hostKey, RemotePreferences.empty);
        setHost(SettingsStore.getString(1,
          AppContext.settingsNode(), RemotePreferences.hostKey, h));
        boolean good = !SettingsStore.isFailed();
        return good;
    }

    /**
     * Public, unlike the other single-setting store methods. A null or empty host is not written
     * and counts as success, so any stored host is left as it was.
     */
    public boolean storeHost() {
        SettingsStore.reset();
        String c = getHost();
        if (c != null && c.length() > 0) {
            return SettingsStore.setString(1,
              AppContext.settingsNode(), RemotePreferences.hostKey, c);
        }
        else return true;
    }

    /**
     * Uses the same two-level read as syncEnabled, but with false as the level-2 fallback.
     */
    private boolean syncOption() {
        SettingsStore.reset();
        boolean h = SettingsStore.getBoolean(2, AppContext.settingsNode(),
          RemotePreferences.optionKey, false);
        setOption(SettingsStore.getBoolean(1,
          AppContext.settingsNode(), RemotePreferences.optionKey, h));
        boolean good = !SettingsStore.isFailed();
        return good;
    }

    private boolean storeOption() {
        SettingsStore.reset();
        boolean c = getOption();
        return SettingsStore.setBoolean(1,
          AppContext.settingsNode(), RemotePreferences.optionKey, c);
    }

    /**
     * The autoSave, autoLoad, keepAlive and compress pairs below follow the same pattern, each
     * with true as the level-2 fallback.
     */
    private boolean syncAutoSave() {
        SettingsStore.reset();
        boolean i = SettingsStore.getBoolean(2, AppContext.settingsNode(),
          RemotePreferences.autoSaveKey, true);
        setAutoSave(SettingsStore.getBoolean(1,
          AppContext.settingsNode(), RemotePreferences.autoSaveKey, i));
        boolean good = !SettingsStore.isFailed();
        return good;
    }

    private boolean storeAutoSave() {
        SettingsStore.reset();
        boolean d = getAutoSave();
        return SettingsStore.setBoolean(1,
          AppContext.settingsNode(), RemotePreferences.autoSaveKey, d);
    }

    private boolean syncAutoLoad() {
        SettingsStore.reset();
        boolean j = SettingsStore.getBoolean(2, AppContext.settingsNode(),
          RemotePreferences.autoLoadKey, true);
        setAutoLoad(SettingsStore.getBoolean(1,
          AppContext.settingsNode(), RemotePreferences.autoLoadKey, j));
        boolean good = !SettingsStore.isFailed();
        return good;
    }

    private boolean storeAutoLoad() {
        SettingsStore.reset();
        boolean e = getAutoLoad();
        return SettingsStore.setBoolean(1,
          AppContext.settingsNode(), RemotePreferences.autoLoadKey, e);
    }

    private boolean syncKeepAlive() {
        SettingsStore.reset();
        boolean k = SettingsStore.getBoolean(2, AppContext.settingsNode(),
          RemotePreferences.keepAliveKey, true);
        setKeepAlive(SettingsStore.getBoolean(1,
          AppContext.settingsNode(), RemotePreferences.keepAliveKey, k));
        boolean good = !SettingsStore.isFailed();
        return good;
    }

    private boolean storeKeepAlive() {
        SettingsStore.reset();
        boolean f = getKeepAlive();
        return SettingsStore.setBoolean(1,
          AppContext.settingsNode(), RemotePreferences.keepAliveKey, f);
    }

    private boolean syncCompress() {
        SettingsStore.reset();
        boolean l = SettingsStore.getBoolean(2, AppContext.settingsNode(),
          RemotePreferences.compressKey, true);
        setCompress(SettingsStore.getBoolean(1,
          AppContext.settingsNode(), RemotePreferences.compressKey, l));
        boolean good = !SettingsStore.isFailed();
        return good;
    }

    private boolean storeCompress() {
        SettingsStore.reset();
        boolean g = getCompress();
        return SettingsStore.setBoolean(1,
          AppContext.settingsNode(), RemotePreferences.compressKey, g);
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String port) {
        host = port;
    }

    public boolean getOption() {
        return option;
    }

    public void setOption(boolean active) {
        option = active;
    }

    public void setAutoSave(boolean yes) {
        autoSave = yes;
    }

    public boolean getAutoSave() {
        return autoSave;
    }

    public void setAutoLoad(boolean yes) {
        autoLoad = yes;
    }

    public boolean getAutoLoad() {
        return autoLoad;
    }

    public void setKeepAlive(boolean yes) {
        keepAlive = yes;
    }

    public boolean getKeepAlive() {
        return keepAlive;
    }

    public void setCompress(boolean yes) {
        compress = yes;
    }

    public boolean getCompress() {
        return compress;
    }

    /**
     * Runs every sync even after one fails and returns false if any failed. For example, a failing
     * syncHost still lets syncOption through syncCompress load.
     */
    public boolean syncAll() {
        boolean good = syncEnabled();
         if (!syncHost()) good = false;
         if (!syncOption()) good = false;
         if (!syncAutoSave()) good = false;
         if (!syncAutoLoad()) good = false;
         if (!syncKeepAlive()) good = false;
         if (!syncCompress()) good = false;
        return good;
    }

    /**
     * Runs all seven stores whether or not earlier ones failed. e keeps the SettingsStore message
     * from the last store that failed.
     */
    public boolean storeAll() {
        boolean good = true;
        String e = null;
         if (!storeEnabled()) { good = false;
            e = SettingsStore.getLastMessage(); }
         if (!storeHost()) { good = false;
            e = SettingsStore.getLastMessage(); }
         if (!storeOption()) { good = false;
            e = SettingsStore.getLastMessage(); }
         if (!storeAutoSave()) { good = false;
            e = SettingsStore.getLastMessage(); }
         if (!storeAutoLoad()) { good = false;
            e = SettingsStore.getLastMessage(); }
         if (!storeKeepAlive()) { good = false;
            e = SettingsStore.getLastMessage(); }
         if (!storeCompress()) { good = false;
            e = SettingsStore.getLastMessage(); }
        // Each store begins with SettingsStore.reset(), so a later step can clear an earlier
        // failure. This call records the batch failure with the last captured message.
        if (!good)
         SettingsStore.setFailure(true, e);
        return good;
    }
}
