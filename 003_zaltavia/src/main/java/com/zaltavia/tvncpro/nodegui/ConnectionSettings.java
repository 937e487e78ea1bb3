/*
 * Holds the options for one connection and moves them between a settings store and two homes: the
 * static SettingsPreferences holder and this object's own fields. Each syncX method reads one
 * value through SettingsStore under a fixed key, with a fallback default, and pushes the value
 * into its home. Each verifyX method reads the value back from that home and writes it to the
 * store under the same key. syncAll and verifyAll run every pair in a fixed order, keep going past
 * failures and fold the results into one boolean. The keys, defaultPassword and defaultTitle come
 * from decode in the static initializer, so they exist before any instance is built.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ConnectionSettings {

    /**
     * The constructor copies these defaults into a new instance, and the sync reads pass them as
     * fallbacks. Some boolean defaults also serve keys of other settings: defaultViewOnly supplies
     * false to syncClipboard, and defaultUseCache supplies true to syncScaling.
     */
    public static final int defaultQuality = 2;
    public static final boolean defaultAutoFit = true;

    public static final int defaultCompression = 2;

    public static final boolean defaultUseCache = true;
    public static final boolean defaultViewOnly = false;

    /**
     * syncHost and syncUsername use these two only as read fallbacks, because the constructor
     * starts hostName and passphrase at null instead.
     */
    public static final String defaultHostName = "";
    public static final String defaultPassphrase = "";
    public static final int defaultPort = 26824;
    public static final boolean defaultLocalCursor = false;
    public static final int defaultTimeout = 2000;
    /**
     * This is a blank final that the static initializer assigns, so it is not a compile-time
     * constant. It is already set by the time the constructor copies it into displayTitle.
     */
    public static final String defaultTitle;
    public static final boolean defaultStartFull = false;

    /**
     * Each store key is assigned once by the static initializer. A sync method and its verify
     * partner use the same key, so what verify writes is what sync reads.
     */
    private static final String keyEncryption;
    private static final String keyLocalCursor;
    private static final String keyRemoteCursor;
    private static final String keyScaling;
    private static final String keyClipboard;
    private static final String keyReadOnly;
    private static final String keyRequestSound;
    private static final String keyTunnel;
    private static final String keyCaching;
    private static final String keyCrypt;

    private static final String keyPassword;
    private static final String keyQuality;
    private static final String keyAutoReconnect;
    private static final String keyCompression;
    private static final String keyRescale;
    private static final String keyTrackCursor;
    private static final String keyHost;
    private static final String keyUsername;
    private static final String keyPort;
    private static final String keyUseProxy;
    private static final String keyTimeout;
    private static final String keyTitle;
    private static final String keyStartFull;

    /**
     * These are the settings held on the instance. Settings stored under keyEncryption through
     * keyCrypt, and under keyPassword, live in SettingsPreferences and have no field here.
     */
    private int quality;
    private boolean autoFit;

    private int compression;
    private boolean useCache;
    private boolean viewOnly;
    private String hostName;
    private String passphrase;
    private int port;
    private boolean localCursor;
    private int timeout;
    private String displayTitle;
    private boolean startFull;

    /**
     * This is the fallback for syncPassword, assigned in the static initializer.
     */
    private static final String defaultPassword;

    /**
     * The constructor starts from the defaults without touching the store, so stored values appear
     * only after syncAll or the single sync methods run.
     */
    public ConnectionSettings() {
        quality = defaultQuality;
        autoFit = defaultAutoFit;
        compression = defaultCompression;
        useCache = defaultUseCache;
        viewOnly = defaultViewOnly;
        // hostName and passphrase start null rather than at their defaults. As a result,
        // verifyHost and verifyUsername write nothing for a fresh instance until a value is set or
        // synced.
        hostName = null;
        passphrase = null;
        port = defaultPort;
        localCursor = defaultLocalCursor;
        timeout = defaultTimeout;
        displayTitle = defaultTitle;
        startFull = defaultStartFull;
    }

    /**
     * Unlike the other sync methods, this one reads with selector 2 first, falling back to false,
     * and then always reads with selector 1. The second read uses the first result as its
     * fallback, so the selector 1 call gives the final value and the selector 2 result matters
     * only as the fallback handed to it.
     */
    private boolean syncEncryption() {
         SettingsStore.reset();
         boolean value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyEncryption, false);
         value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyEncryption, value);
         SettingsPreferences.setEncryption(value);
         // The returned flag reflects SettingsStore.isFailed() after both reads, whatever values
         // came back.
         return !SettingsStore.isFailed();
    }

    /**
     * Writes the SettingsPreferences value under selector 1 only. It returns setBoolean's own
     * result instead of consulting isFailed.
     */
    private boolean verifyEncryption() {
        SettingsStore.reset();
        boolean value = SettingsPreferences.isEncryption();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyEncryption, value);
    }

    /**
     * Reads with selector 1, falling back to true. Only when isAvailable() then reports true does
     * a selector 2 read replace that value, again falling back to true.
     */
    private boolean syncLocalCursor() {
         SettingsStore.reset();
         boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyLocalCursor, true);
         if (SettingsStore.isAvailable()) {
             value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyLocalCursor,
                     true);
         }
         // The value is pushed into SettingsPreferences even when a read failed, so callers learn
         // of the failure only through the returned flag.
         SettingsPreferences.setLocalCursor(value);
         return !SettingsStore.isFailed();
    }

    /**
     * Counterpart of syncLocalCursor. The SettingsPreferences value goes back under keyLocalCursor
     * with selector 1.
     */
    private boolean verifyLocalCursor() {
        SettingsStore.reset();
        boolean value = SettingsPreferences.isLocalCursor();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyLocalCursor, value);
    }

    /**
     * Uses the same two-step read as syncLocalCursor with fallback true, and the result goes into
     * SettingsPreferences.
     */
    private boolean syncRemoteCursor() {
         SettingsStore.reset();
         boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyRemoteCursor,
                 true);
         if (SettingsStore.isAvailable()) {
             value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyRemoteCursor, true);
         }
         SettingsPreferences.setRemoteCursor(value);
         return !SettingsStore.isFailed();
    }

    /**
     * Writes the SettingsPreferences remote-cursor value back under keyRemoteCursor.
     */
    private boolean verifyRemoteCursor() {
        SettingsStore.reset();
        boolean value = SettingsPreferences.isRemoteCursor();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyRemoteCursor, value);
    }

    /**
     * The fallback is defaultUseCache, which is true, but the value lands in SettingsPreferences
     * scaling, not in the useCache field.
     */
    private boolean syncScaling() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyScaling, defaultUseCache);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyScaling, defaultUseCache);
        }
        SettingsPreferences.setScaling(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Stores the SettingsPreferences scaling value under keyScaling with selector 1.
     */
    private boolean verifyScaling() {
        SettingsStore.reset();
        boolean value = SettingsPreferences.isScaling();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyScaling, value);
    }

    /**
     * The fallback is defaultViewOnly, which is false. syncReadOnly, syncRequestSound, syncTunnel,
     * syncCaching and syncCrypt use the same false fallback.
     */
    private boolean syncClipboard() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyClipboard, defaultViewOnly);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyClipboard,
                    defaultViewOnly);
        }
        SettingsPreferences.setClipboard(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes the SettingsPreferences clipboard value under keyClipboard.
     */
    private boolean verifyClipboard() {
        SettingsStore.reset();
        boolean value = SettingsPreferences.isClipboard();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyClipboard, value);
    }

    /**
     * Uses the two-step read with fallback false, and the result goes into SettingsPreferences
     * read-only.
     */
    private boolean syncReadOnly() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyReadOnly, defaultViewOnly);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyReadOnly, defaultViewOnly);
        }
        SettingsPreferences.setReadOnly(value);
        return !SettingsStore.isFailed();
    }

    private boolean verifyReadOnly() {
        SettingsStore.reset();
        boolean value = SettingsPreferences.isReadOnly();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyReadOnly, value);
    }

    /**
     * Uses the two-step read with fallback false, and the result goes into SettingsPreferences
     * request-sound.
     */
    private boolean syncRequestSound() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyRequestSound,
                defaultViewOnly);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyRequestSound, defaultViewOnly);
        }
        SettingsPreferences.setRequestSound(value);
        return !SettingsStore.isFailed();
    }

    private boolean verifyRequestSound() {
        SettingsStore.reset();
        boolean value = SettingsPreferences.isRequestSound();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyRequestSound, value);
    }

    /**
     * Uses the two-step read with fallback false, and the result goes into SettingsPreferences
     * tunnel.
     */
    private boolean syncTunnel() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyTunnel, defaultViewOnly);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyTunnel, defaultViewOnly);
        }
        SettingsPreferences.setTunnel(value);
        return !SettingsStore.isFailed();
    }

    private boolean verifyTunnel() {
        SettingsStore.reset();
        boolean value = SettingsPreferences.isTunnel();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyTunnel, value);
    }

    /**
     * Uses the two-step read with fallback false, and the result goes into SettingsPreferences
     * caching.
     */
    private boolean syncCaching() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyCaching, defaultViewOnly);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyCaching, defaultViewOnly);
        }
        SettingsPreferences.setCaching(value);
        return !SettingsStore.isFailed();
    }

    private boolean verifyCaching() {
        SettingsStore.reset();
        boolean value = SettingsPreferences.isCaching();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyCaching, value);
    }

    /**
     * Uses the two-step read with fallback false, and the result goes into SettingsPreferences
     * crypt.
     */
    private boolean syncCrypt() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyCrypt, defaultViewOnly);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyCrypt, defaultViewOnly);
        }
        SettingsPreferences.setCrypt(value);
        return !SettingsStore.isFailed();
    }

    private boolean verifyCrypt() {
        SettingsStore.reset();
        boolean value = SettingsPreferences.isCrypt();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyCrypt, value);
    }

    /**
     * String form of the two-step read. It falls back to defaultPassword and is the last sync
     * method whose value goes into SettingsPreferences.
     */
    private boolean syncPassword() {
        SettingsStore.reset();
        String value = SettingsStore.getString(1, AppContext.settingsNode(), keyPassword, defaultPassword);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getString(2, AppContext.settingsNode(), keyPassword, defaultPassword);
        }
        SettingsPreferences.setPassword(value);
        return !SettingsStore.isFailed();
    }

    /**
     * When SettingsPreferences holds a null password, nothing is written and true is returned, so
     * a missing password never makes verifyAll fail. Unlike verifyHost, this method still writes a
     * zero-length value.
     */
    public boolean verifyPassword() {
        SettingsStore.reset();
        String value = SettingsPreferences.getPassword();
        if (value != null) {
            return SettingsStore.setString(1, AppContext.settingsNode(), keyPassword, value);
        }
        return true;
    }

    /**
     * This public method sets the instance field through setQuality, falling back to
     * defaultQuality (2).
     */
    public boolean syncQuality() {
        SettingsStore.reset();
        int value = SettingsStore.getInt(1, AppContext.settingsNode(), keyQuality, defaultQuality);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getInt(2, AppContext.settingsNode(), keyQuality, defaultQuality);
        }
        setQuality(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes the current quality field as is, with no range check, so any int passed to setQuality
     * ends up in the store.
     */
    public boolean verifyQuality() {
        SettingsStore.reset();
        int value = getQuality();
        return SettingsStore.setInt(1, AppContext.settingsNode(), keyQuality, value);
    }

    /**
     * The value is stored under keyAutoReconnect but held in the autoFit field, falling back to
     * defaultAutoFit (true). verifyAutoReconnect reads the same field back.
     */
    public boolean syncAutoReconnect() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyAutoReconnect,
                defaultAutoFit);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyAutoReconnect, defaultAutoFit);
        }
        setAutoFit(value);
        return !SettingsStore.isFailed();
    }

    public boolean verifyAutoReconnect() {
        SettingsStore.reset();
        boolean value = getAutoFit();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyAutoReconnect, value);
    }

    /**
     * Falls back to defaultCompression (2), and the result goes into the compression field with no
     * range check.
     */
    public boolean syncCompression() {
        SettingsStore.reset();
        int value = SettingsStore.getInt(1, AppContext.settingsNode(), keyCompression, defaultCompression);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getInt(2, AppContext.settingsNode(), keyCompression, defaultCompression);
        }
        setCompression(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes the compression field under keyCompression with selector 1.
     */
    public boolean verifyCompression() {
        SettingsStore.reset();
        int value = getCompression();
        return SettingsStore.setInt(1, AppContext.settingsNode(), keyCompression, value);
    }

    /**
     * keyRescale feeds the useCache field, falling back to true.
     */
    private boolean syncRescale() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyRescale, defaultUseCache);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyRescale, defaultUseCache);
        }
        setUseCache(value);
        return !SettingsStore.isFailed();
    }

    /**
     * This method is public, unlike syncRescale, and writes useCache under keyRescale.
     */
    public boolean verifyRescale() {
        SettingsStore.reset();
        boolean value = getUseCache();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyRescale, value);
    }

    /**
     * keyTrackCursor feeds the viewOnly field, falling back to false.
     */
    private boolean syncTrackCursor() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyTrackCursor, defaultViewOnly);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyTrackCursor, defaultViewOnly);
        }
        setViewOnly(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes the value of isViewOnly() under keyTrackCursor.
     */
    private boolean verifyTrackCursor() {
        SettingsStore.reset();
        boolean value = isViewOnly();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyTrackCursor, value);
    }

    /**
     * Falls back to defaultHostName, and the value read always overwrites hostName, including any
     * value set earlier through setHostName.
     */
    private boolean syncHost() {
        SettingsStore.reset();
        String value = SettingsStore.getString(1, AppContext.settingsNode(), keyHost, defaultHostName);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getString(2, AppContext.settingsNode(), keyHost, defaultHostName);
        }
        setHostName(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Skips a null or zero-length host and reports success. The stored key is then left as it was
     * rather than cleared, and verifyAll does not count this as a failure.
     */
    public boolean verifyHost() {
        SettingsStore.reset();
        String value = getHostName();
        if (value != null && value.length() > 0) {
            return SettingsStore.setString(1, AppContext.settingsNode(), keyHost, value);
        }
        return true;
    }

    /**
     * keyUsername feeds the passphrase field, falling back to defaultPassphrase.
     */
    private boolean syncUsername() {
        SettingsStore.reset();
        String value = SettingsStore.getString(1, AppContext.settingsNode(), keyUsername, defaultPassphrase);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getString(2, AppContext.settingsNode(), keyUsername, defaultPassphrase);
        }
        setPassphrase(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Uses the same skip rule as verifyHost, applied to the passphrase field and keyUsername.
     */
    public boolean verifyUsername() {
        SettingsStore.reset();
        String value = getPassphrase();
        if (value != null && value.length() > 0) {
            return SettingsStore.setString(1, AppContext.settingsNode(), keyUsername, value);
        }
        return true;
    }

    /**
     * Falls back to defaultPort (26824), and the value read reaches setPort without any range
     * check.
     */
    private boolean syncPort() {
        SettingsStore.reset();
        int value = SettingsStore.getInt(1, AppContext.settingsNode(), keyPort, defaultPort);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getInt(2, AppContext.settingsNode(), keyPort,
                    defaultPort);
        }
        setPort(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes the port field under keyPort with selector 1.
     */
    private boolean verifyPort() {
        SettingsStore.reset();
        int value = getPort();
        return SettingsStore.setInt(1, AppContext.settingsNode(), keyPort, value);
    }

    /**
     * keyUseProxy feeds this object's localCursor field, falling back to false. This is separate
     * from the SettingsPreferences local cursor, which uses keyLocalCursor.
     */
    private boolean syncUseProxy() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyUseProxy, defaultViewOnly);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyUseProxy, defaultViewOnly);
        }
        setLocalCursor(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes the localCursor field under keyUseProxy.
     */
    private boolean verifyUseProxy() {
        SettingsStore.reset();
        boolean value = getLocalCursor();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyUseProxy, value);
    }

    /**
     * Falls back to defaultTimeout (2000), and the result goes into the timeout field unchanged.
     */
    private boolean syncTimeout() {
        SettingsStore.reset();
        int value = SettingsStore.getInt(1, AppContext.settingsNode(), keyTimeout,
                defaultTimeout);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getInt(2, AppContext.settingsNode(), keyTimeout, defaultTimeout);
        }
        setTimeout(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes the timeout field under keyTimeout with selector 1.
     */
    private boolean verifyTimeout() {
        SettingsStore.reset();
        int value = getTimeout();
        return SettingsStore.setInt(1, AppContext.settingsNode(), keyTimeout, value);
    }

    /**
     * Falls back to defaultTitle, which the static initializer has already set, and the result
     * replaces displayTitle.
     */
    private boolean syncTitle() {
        SettingsStore.reset();
        String value = SettingsStore.getString(1, AppContext.settingsNode(), keyTitle,
                defaultTitle);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getString(2, AppContext.settingsNode(), keyTitle,
                    defaultTitle);
        }
        setDisplayTitle(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Uses the same skip rule as verifyHost: a null or zero-length title is not written and counts
     * as success.
     */
    public boolean verifyTitle() {
        SettingsStore.reset();
        String value = getDisplayTitle();
        if (value != null && value.length() > 0) {
            return SettingsStore.setString(1, AppContext.settingsNode(), keyTitle, value);
        }
        return true;
    }

    /**
     * Falls back to false and sets the startFull field.
     */
    private boolean syncStartFull() {
        SettingsStore.reset();
        boolean value = SettingsStore.getBoolean(1, AppContext.settingsNode(), keyStartFull,
                defaultViewOnly);
        if (SettingsStore.isAvailable()) {
            value = SettingsStore.getBoolean(2, AppContext.settingsNode(), keyStartFull, defaultViewOnly);
        }
        setStartFull(value);
        return !SettingsStore.isFailed();
    }

    /**
     * Writes the startFull field under keyStartFull with selector 1.
     */
    private boolean verifyStartFull() {
        SettingsStore.reset();
        boolean value = getStartFull();
        return SettingsStore.setBoolean(1, AppContext.settingsNode(), keyStartFull, value);
    }

    /**
     * These accessors do no validation. The sync methods call the setters and the verify methods
     * call the getters, so whatever is set here is what verifyAll writes.
     */
    public void setQuality(int setting) {
        quality = setting;
    }

    public int getQuality() {
        return quality;
    }

    public void setAutoFit(boolean setting) {
        autoFit = setting;
    }

    public boolean getAutoFit() {
        return autoFit;
    }

    public void setCompression(int setting) {
        compression = setting;
    }

    public int getCompression() {
        return compression;
    }

    public void setUseCache(boolean setting) {
        useCache = setting;
    }

    public boolean getUseCache() {
        return useCache;
    }

    public void setViewOnly(boolean setting) {
        viewOnly = setting;
    }

    public boolean isViewOnly() {
        return viewOnly;
    }

    public void setHostName(String setting) {
        hostName = setting;
    }

    public String getHostName() {
        return hostName;
    }

    public void setPassphrase(String setting) {
        passphrase = setting;
    }

    public String getPassphrase() {
        return passphrase;
    }

    public void setPort(int setting) {
        port = setting;
    }

    public int getPort() {
        return port;
    }

    public void setTimeout(int setting) {
        timeout = setting;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setDisplayTitle(String setting) {
        displayTitle = setting;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setLocalCursor(boolean setting) {
        localCursor = setting;
    }

    public boolean getLocalCursor() {
        return localCursor;
    }

    public void setStartFull(boolean setting) {
        startFull = setting;
    }

    public boolean getStartFull() {
        return startFull;
    }

    // Reads every setting; returns false if any of them failed.
    public boolean syncAll() {
        // Every sync runs regardless of earlier failures, so one bad key does not stop the rest
        // from loading. The settings kept in SettingsPreferences are read first, then the instance
        // fields.
        boolean ok = true;
        if (!syncEncryption()) {
            ok = false;
        }
        if (!syncLocalCursor()) {
            ok = false;
        }
        if (!syncRemoteCursor()) {
            ok = false;
        }
        if (!syncScaling()) {
            ok = false;
        }
        if (!syncClipboard()) {
            ok = false;
        }
        if (!syncReadOnly()) {
            ok = false;
        }
        if (!syncRequestSound()) {
            ok = false;
        }
        if (!syncTunnel()) {
            ok = false;
        }
        if (!syncCaching()) {
            ok = false;
        }
        if (!syncCrypt()) {
            ok = false;
        }
        if (!syncPassword()) {
            ok = false;
        }
        // The sync methods from here on fill this object's fields rather than SettingsPreferences.
        if (!syncQuality()) {
            ok = false;
        }
        if (!syncAutoReconnect()) {
            ok = false;
        }
        if (!syncCompression()) {
            ok = false;
        }
        if (!syncRescale()) {
            ok = false;
        }
        if (!syncTrackCursor()) {
            ok = false;
        }
        if (!syncHost()) {
            ok = false;
        }
        if (!syncUsername()) {
            ok = false;
        }
        if (!syncPort()) {
            ok = false;
        }
        if (!syncUseProxy()) {
            ok = false;
        }
        if (!syncTimeout()) {
            ok = false;
        }
        if (!syncTitle()) {
            ok = false;
        }
        if (!syncStartFull()) {
            ok = false;
        }
        return ok;
    }

    // Writes every setting; the last failure's message is reported.
    public boolean verifyAll() {
        // getLastMessage is read right after each failing call, before the next verify method runs
        // its own SettingsStore.reset(). Example: if verifyPort and verifyTitle both fail, error
        // ends up holding the message read after verifyTitle.
        String error = null;
        boolean ok = true;
        if (!verifyEncryption()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyLocalCursor()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyRemoteCursor()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyScaling()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyClipboard()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyReadOnly()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyRequestSound()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyTunnel()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyCaching()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyCrypt()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        // verifyPassword, verifyHost, verifyUsername and verifyTitle return true when they skip a
        // value, so a skipped value never sets ok to false.
        if (!verifyPassword()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyQuality()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyAutoReconnect()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyCompression()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyRescale()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyTrackCursor()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyHost()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyUsername()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyPort()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyUseProxy()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyTimeout()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyTitle()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        if (!verifyStartFull()) {
            ok = false;
            error = SettingsStore.getLastMessage();
        }
        // setFailure is called once, after all the writes, and only if at least one of them
        // failed.
        if (!ok) {
            SettingsStore.setFailure(true, error);
        }
        return ok;
    }

    // Stored strings are XOR-masked and unmasked when the class loads.
    private static String decode(String encoded) {
        // toCharArray returns a new array, so the argument string is unchanged, and the result has
        // the same length as the input.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // The mask repeats every five characters by index. For example, index 7 gives 7 % 5 =
            // 2 and therefore mask 2, and index 10 restarts the cycle at mask 34. Because XOR
            // undoes itself, passing the result through decode again gives back the input.
            switch (index % 5) {
                case 0:
                    mask = 34;
                    break;
                case 1:
                    mask = 25;
                    break;
                case 2:
                    mask = 2;
                    break;
                case 3:
                    mask = 98;
                    break;
                default:
                    mask = 26;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        // intern() returns the pooled instance, so equal decoded strings share one String object.
        return new String(chars).intern();
    }

    static {
        // This block runs once when the class loads, before any constructor or other static code
        // uses these fields. Java requires it to assign each blank static final above exactly
        // once.
        defaultPassword = decode("");
        keyCaching = decode("");
        keyPassword = decode("");
        keyUsername = decode("");
        keyLocalCursor = decode("");
        keyUseProxy = decode("");
        keyRemoteCursor = decode("");
        keyTrackCursor = decode("");
        keyQuality = decode("");
        keyRequestSound = decode("");
        keyAutoReconnect = decode("");
        keyRescale = decode("");
        keyClipboard = decode("");
        keyHost = decode("");
        keyScaling = decode("");
        keyTimeout = decode("");
        keyCompression = decode("");
        keyStartFull = decode("");
        keyPort = decode("");
        keyTunnel = decode("");
        keyEncryption = decode("");
        keyCrypt = decode("");
        defaultTitle = decode("");
        keyTitle = decode("");
        keyReadOnly = decode("");
    }
}
