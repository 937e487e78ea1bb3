package com.zaltavia.tvncpro.nodegui;

public final class ConnectionSettings2 {
    public boolean readEnabledFlag() {
        SettingsStore.reset();
        boolean enabled = SettingsStore.getBoolean(2, AppContext.settingsNode(), enabledKey, true);
        enabled = SettingsStore.getBoolean(1, AppContext.settingsNode(), enabledKey, enabled);
        setEnabled(enabled);
        return !SettingsStore.isFailed();
    }

    public boolean saveEnabledFlag() {
        SettingsStore.reset();
        boolean enabled = isEnabled();
        boolean ok = SettingsStore.setBoolean(1, AppContext.settingsNode(), enabledKey, enabled);
        return ok;
    }

    public boolean readFallbackFlag() {
        SettingsStore.reset();
        boolean flagged = SettingsStore.getBoolean(2, AppContext.settingsNode(), fallbackKey, ConnectionSettings2.defaultOff);
        flagged = SettingsStore.getBoolean(1, AppContext.settingsNode(), fallbackKey, flagged);
        setFlagged(flagged);
        return !SettingsStore.isFailed();
    }

    public boolean saveFallbackFlag() {
        SettingsStore.reset();
        boolean flagged = isFlagged();
        boolean ok = SettingsStore.setBoolean(1, AppContext.settingsNode(), fallbackKey, flagged);
        return ok;
    }

    public boolean loadNames() {
        boolean ok = false;
        store = new NameStore(1, AppContext.settingsNode(), primaryKey, secondaryKey);
        ok = store.load();
        try {
            if (ok) names = store.getValues();
            else names = null;
        } catch (NullPointerException exc) {
            throw exc;
        }
        try {
            if (names == null || names.length <= 0) {
                names = new String[1];
                names[0] = "";
                if (GuiFlags.state == 0) return ok;
            }
        } catch (NullPointerException exc) {
            throw exc;
        }
        for (int index = 0; index < names.length; index++) {
            try {
                if (names[index] == null) names[index] = "";
            } catch (NullPointerException exc) {
                throw exc;
            }
            if (GuiFlags.state != 0) break;
        }
        return ok;
    }

    public boolean commitNames() {
        try {
            store.setValues(names);
            boolean ok = store.save();
            return ok;
        } catch (NullPointerException exc) {
        }
        return false;
    }

    public boolean readLegacyFlag() {
        SettingsStore.reset();
        boolean pending = SettingsStore.getBoolean(2, AppContext.settingsNode(), legacyKey, ConnectionSettings2.legacyDefaultOff);
        pending = SettingsStore.getBoolean(1, AppContext.settingsNode(), legacyKey, pending);
        setPending(pending);
        return !SettingsStore.isFailed();
    }

    public boolean saveLegacyFlag() {
        SettingsStore.reset();
        boolean pending = isPending();
        boolean ok = SettingsStore.setBoolean(1, AppContext.settingsNode(), legacyKey, pending);
        return ok;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public String[] getNames() {
        return names;
    }

    public void setStore(NameStore store) {
        this.store = store;
    }

    public NameStore getStore() {
        return store;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean readAllFlags() {
        boolean result = true;
        if (!readEnabledFlag()) result = false;
        if (!readFallbackFlag()) result = false;
        if (!loadNames()) result = false;
        if (!readLegacyFlag()) result = false;
        return result;
    }

    public boolean saveAllFlags() {
        boolean result = true;
        if (!saveEnabledFlag()) {
            result = false;
            SettingsStore.reportErrors();
        }
        if (!saveFallbackFlag()) {
            result = false;
            SettingsStore.reportErrors();
        }
        if (!commitNames()) {
            result = false;
            SettingsStore.reportErrors();
        }
        if (!saveLegacyFlag()) {
            result = false;
            SettingsStore.reportErrors();
        }
        return result;
    }

    private String[] names = null;
    private NameStore store = null;
    private boolean flagged = false;
    private boolean enabled = true;
    private boolean pending = false;

    private static final String primaryKey;
    private static final String secondaryKey;
    private static final String fallbackKey;
    private static final String enabledKey;
    private static final String legacyKey;

    private static final boolean defaultOff = false;
    private static final boolean defaultOn = true;
    private static final boolean legacyDefaultOff = false;

    // XOR-decodes the preference key names
    static {
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            int index = 0;
            int checkFirst;
            if (length <= 1) checkFirst = 0;
            else checkFirst = 1;
            for (; ; ) {
                if (checkFirst != 0) {
                    if (length <= index) break;
                }
                chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 43 : index % 5 == 1 ? 32 : index % 5 == 2 ? 84 : index % 5 == 3 ? 49 : 89));
                index++;
                checkFirst = 1;
            }
            fallbackKey = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            int index = 0;
            int checkFirst;
            if (length <= 1) checkFirst = 0;
            else checkFirst = 1;
            for (; ; ) {
                if (checkFirst != 0) {
                    if (length <= index) break;
                }
                chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 43 : index % 5 == 1 ? 32 : index % 5 == 2 ? 84 : index % 5 == 3 ? 49 : 89));
                index++;
                checkFirst = 1;
            }
            enabledKey = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            int index = 0;
            int checkFirst;
            if (length <= 1) checkFirst = 0;
            else checkFirst = 1;
            for (; ; ) {
                if (checkFirst != 0) {
                    if (length <= index) break;
                }
                chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 43 : index % 5 == 1 ? 32 : index % 5 == 2 ? 84 : index % 5 == 3 ? 49 : 89));
                index++;
                checkFirst = 1;
            }
            primaryKey = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            int index = 0;
            int checkFirst;
            if (length <= 1) checkFirst = 0;
            else checkFirst = 1;
            for (; ; ) {
                if (checkFirst != 0) {
                    if (length <= index) break;
                }
                chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 43 : index % 5 == 1 ? 32 : index % 5 == 2 ? 84 : index % 5 == 3 ? 49 : 89));
                index++;
                checkFirst = 1;
            }
            secondaryKey = new String(chars).intern();
        }
        {
            char[] chars = "".toCharArray();
            int length = chars.length;
            int index = 0;
            int checkFirst;
            if (length <= 1) checkFirst = 0;
            else checkFirst = 1;
            for (; ; ) {
                if (checkFirst != 0) {
                    if (length <= index) break;
                }
                chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 43 : index % 5 == 1 ? 32 : index % 5 == 2 ? 84 : index % 5 == 3 ? 49 : 89));
                index++;
                checkFirst = 1;
            }
            legacyKey = new String(chars).intern();
        }
    }
}
