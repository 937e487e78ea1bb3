/*
 * Holds one set of connection settings and persists six of them (enabled, count, timeout, host,
 * user, password) through SettingsStore under AppContext.settingsNode(), using keys fixed in the
 * static initializer. Each private load method clears the store's failure state, reads its value
 * in two passes and then asks the store whether either pass failed. Each save method writes one
 * value and reports the store's result. loadAll and saveAll run all six steps in a fixed order and
 * fold the outcomes into one boolean. Domain, label and readOnly live only in memory and in
 * serialized copies, because no load or save touches them.
 */
package com.zaltavia.tvncpro.nodegui;

import java.io.Serializable;

public final class ConnectionSettings3
        implements
        Cloneable,
        Serializable {
    public static final boolean debugMode = false;
    private static final boolean unusedFlagA = false;
    private static final boolean unusedFlagB = false;
    private static final String blankA = "";
    private static final String blankB = "";
    private static final String blankC = "";
    private static final String blankD = "";
    private static final String blankE = "";
    private static final String enabledKey;
    private static final String countKey;
    private static final String timeoutKey;
    private static final String hostKey;
    private static final String userKey;
    private static final String passwordKey;
    /**
     * Fixed stream identifier checked when a serialized instance is read back; changing it makes
     * instances written earlier fail to deserialize.
     */
    static final long serialVersionUID = -7849452750219864306L;
    /**
     * Eight label strings that toString puts before the fields, read in the order 7, 2, 3, 6, 5,
     * 0, 1, 4 rather than by index.
     */
    private static final String[] lookupTable;
    private boolean enabled = false;
    /**
     * -1 is also the fallback passed in loadCount, so a setting absent from both reads leaves the
     * field at -1; timeout below works the same way with loadTimeout.
     */
    private int count = -1;
    private int timeout = -1;
    /**
     * Starts empty rather than null, and loadHost falls back to the same empty value, so an unset
     * host stays empty after a load.
     */
    private String host = "";
    private String user = "";
    private String password = "";
    private String domain = "";
    private String label = "";
    private boolean readOnly = false;

    @Override
    public String toString() {
        // A non-null password prints as eight asterisks and a null one prints as the text null;
        // domain is not part of the string.
        String string = String.valueOf(lookupTable[7]) + this.enabled + lookupTable[2] + this.count + lookupTable[3]
                + this.timeout + lookupTable[6] + this.host + lookupTable[5] + this.user + lookupTable[0]
                + (this.password == null ? null : "********")
                + lookupTable[1] + this.label + lookupTable[4] + this.readOnly;
        return string;
    }

    private boolean loadEnabled() {
        // reset comes first so that failure state left by an earlier call cannot leak into the
        // isFailed check below.
        SettingsStore.reset();
        // The read with first argument 2 uses false as its default, and its result becomes the
        // default for the read with argument 1, so a value found by the second read wins, then the
        // first, then false.
        boolean bl = SettingsStore.getBoolean(2, AppContext.settingsNode(), enabledKey, false);
        this.setEnabled(SettingsStore.getBoolean(1, AppContext.settingsNode(), enabledKey, bl));
        // isFailed is checked only after both reads, so a failure in either one returns false, but
        // setEnabled has already run with whatever value came back.
        if (SettingsStore.isFailed()) {
            return false;
        }
        return true;
    }

    private boolean saveEnabled() {
        SettingsStore.reset();
        boolean bl = this.getEnabled();
        // Saves write only with first argument 1; nothing here writes the value that loads read
        // with argument 2.
        boolean bl2 = SettingsStore.setBoolean(1, AppContext.settingsNode(), enabledKey, bl);
        if (bl2) {
            return true;
        }
        return false;
    }

    private boolean loadCount() {
        SettingsStore.reset();
        int n = SettingsStore.getInt(2, AppContext.settingsNode(), countKey, -1);
        this.setCount(SettingsStore.getInt(1, AppContext.settingsNode(), countKey, n));
        if (SettingsStore.isFailed()) {
            return false;
        }
        return true;
    }

    private boolean saveCount() {
        SettingsStore.reset();
        int n = this.getCount();
        boolean bl = SettingsStore.setInt(1, AppContext.settingsNode(), countKey, n);
        if (bl) {
            return true;
        }
        return false;
    }

    private boolean loadTimeout() {
        SettingsStore.reset();
        int n = SettingsStore.getInt(2, AppContext.settingsNode(), timeoutKey, -1);
        this.setTimeout(SettingsStore.getInt(1, AppContext.settingsNode(), timeoutKey, n));
        if (SettingsStore.isFailed()) {
            return false;
        }
        return true;
    }

    private boolean saveTimeout() {
        SettingsStore.reset();
        int n = this.getTimeout();
        boolean bl = SettingsStore.setInt(1, AppContext.settingsNode(), timeoutKey, n);
        if (bl) {
            return true;
        }
        return false;
    }

    private boolean loadHost() {
        SettingsStore.reset();
        // Same two-pass read as loadEnabled; when neither read finds a host, the field ends as the
        // empty string.
        String string = SettingsStore.getString(2, AppContext.settingsNode(), hostKey, "");
        this.setHost(SettingsStore.getString(1, AppContext.settingsNode(), hostKey, string));
        if (SettingsStore.isFailed()) {
            return false;
        }
        return true;
    }

    private boolean saveHost() {
        SettingsStore.reset();
        String string = this.getHost();
        boolean bl = SettingsStore.setString(1, AppContext.settingsNode(), hostKey, string);
        if (bl) {
            return true;
        }
        return false;
    }

    private boolean loadUser() {
        SettingsStore.reset();
        String string = SettingsStore.getString(2, AppContext.settingsNode(), userKey, "");
        this.setUser(SettingsStore.getString(1, AppContext.settingsNode(), userKey, string));
        if (SettingsStore.isFailed()) {
            return false;
        }
        return true;
    }

    private boolean saveUser() {
        SettingsStore.reset();
        String string = this.getUser();
        boolean bl = SettingsStore.setString(1, AppContext.settingsNode(), userKey, string);
        if (bl) {
            return true;
        }
        return false;
    }

    private boolean loadPassword() {
        SettingsStore.reset();
        String string = SettingsStore.getString(2, AppContext.settingsNode(), passwordKey, "");
        this.setPassword(SettingsStore.getString(1, AppContext.settingsNode(), passwordKey, string));
        if (SettingsStore.isFailed()) {
            return false;
        }
        return true;
    }

    private boolean savePassword() {
        SettingsStore.reset();
        String string = this.getPassword();
        // The password is written exactly as the field holds it; this class applies no
        // transformation.
        boolean bl = SettingsStore.setString(1, AppContext.settingsNode(), passwordKey, string);
        if (bl) {
            return true;
        }
        return false;
    }

    /**
     * Setters store the value as given, with no range or null check, and the load methods call
     * them directly.
     */
    public void setEnabled(boolean bl) {
        this.enabled = bl;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setCount(int n) {
        this.count = n;
    }

    public int getCount() {
        return this.count;
    }

    public void setTimeout(int n) {
        this.timeout = n;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setHost(String string) {
        this.host = string;
    }

    public String getHost() {
        return this.host;
    }

    public void setUser(String string) {
        this.user = string;
    }

    public String getUser() {
        return this.user;
    }

    public void setPassword(String string) {
        this.password = string;
    }

    public String getPassword() {
        return this.password;
    }

    public void setDomain(String string) {
        this.domain = string;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setLabel(String string) {
        this.label = string;
    }

    public String getLabel() {
        return this.label;
    }

    public void setReadOnly(boolean bl) {
        this.readOnly = bl;
    }

    public boolean getReadOnly() {
        return this.readOnly;
    }

    /**
     * Runs all six loads without stopping at a failure, so every field is refreshed; for example,
     * if only loadTimeout fails, the other five fields still load and the result is false.
     */
    public boolean loadAll() {
        boolean bl = true;
        if (!this.loadEnabled()) {
            bl = false;
        }
        if (!this.loadCount()) {
            bl = false;
        }
        if (!this.loadTimeout()) {
            bl = false;
        }
        if (!this.loadHost()) {
            bl = false;
        }
        if (!this.loadUser()) {
            bl = false;
        }
        if (!this.loadPassword()) {
            bl = false;
        }
        return bl;
    }

    /**
     * Tries all six saves even after one fails, and each failure overwrites the kept message, so
     * if the saves of count and password both fail, the password step's message reaches
     * setFailure.
     */
    public boolean saveAll() {
        String string = null;
        boolean bl = true;
        if (!this.saveEnabled()) {
            bl = false;
            string = SettingsStore.getLastMessage();
        }
        if (!this.saveCount()) {
            bl = false;
            string = SettingsStore.getLastMessage();
        }
        if (!this.saveTimeout()) {
            bl = false;
            string = SettingsStore.getLastMessage();
        }
        if (!this.saveHost()) {
            bl = false;
            string = SettingsStore.getLastMessage();
        }
        if (!this.saveUser()) {
            bl = false;
            string = SettingsStore.getLastMessage();
        }
        if (!this.savePassword()) {
            bl = false;
            string = SettingsStore.getLastMessage();
        }
        // The failure is recorded only after the last save because every save step starts with
        // SettingsStore.reset.
        if (!bl) {
            SettingsStore.setFailure(true, string);
        }
        return bl;
    }

    @Override
    public Object clone() {
        Object cloned = null;
        try {
            // Object.clone makes a shallow copy, so the String fields are shared; strings are
            // immutable, so the copy and the original still change independently through the
            // setters. Because the class implements Cloneable, Object.clone does not throw here.
            cloned = super.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            cloned = null;
        }
        if (cloned == null) {
            return null;
        }
        return cloned;
    }

    static {
        // Keys are assigned when the class is initialized, before any instance can call a load or
        // save method.
        timeoutKey = decode("");
        countKey = decode("");
        enabledKey = decode("");
        passwordKey = decode("");
        userKey = decode("");
        hostKey = decode("");
        // Indices 0 through 7 are exactly the ones toString reads.
        String[] table = new String[8];
        table[0] = decode("");
        table[1] = decode("");
        table[2] = decode("");
        table[3] = decode("");
        table[4] = decode("");
        table[5] = decode("");
        table[6] = decode("");
        table[7] = decode("");
        lookupTable = table;
    }

    // Decodes an obfuscated string constant; the first character is always processed.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int key;
            // The key depends on the position modulo 5, so positions 0, 5 and 10 all use the same
            // key.
            switch (i % 5) {
                case 0:
                    key = 66;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 2;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 122;
                    break;
            }
            // XOR with the same key is its own inverse, so applying this step twice restores the
            // input character.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        // intern returns the pooled instance, so equal results are the same object.
        return new String(chars).intern();
    }
}
