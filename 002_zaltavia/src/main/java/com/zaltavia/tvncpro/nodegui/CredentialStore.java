/*
 * Holds a user name and password in memory and moves them to and from SettingsStore under two
 * fixed key names, in the node that AppContext.settingsNode() returns. Each load resets
 * SettingsStore's failure state, reads with an empty default and reports success by checking
 * isFailed afterwards. Each save resets the state too and returns setString's result. loadAll and
 * saveAll run both halves and return false if either fails. The getters and setters only touch the
 * fields, so stored values change only through the save methods.
 */
package com.zaltavia.tvncpro.nodegui;

public final
class CredentialStore
{
    private static final String userKeyName;
    static {
        char[] keyChars = "".toCharArray();
        int count = keyChars.length;
        boolean advance = (count > 0);
        int c, ix = 0;
        for ( ; advance; ) {
            c = keyChars[ix];
            // Decode the character with the key for its position
            switch (ix % 5) {
                case 3: c ^= 127; break;
                case 4: c ^= 86; break;
                case 2: c ^= 43; break;
                case 1: c ^= 59; break;
                case 0: c ^= 21; break;
            }
            keyChars[ix] = (char) c;
            ix++;
            advance = (ix < count);
        }
        // Key for the user name, shared by loadUser and saveUser.
        userKeyName = "UserName";
    }
    private static final String passwordKeyName;
    static {
        char[] keyChars = "".toCharArray();
        int count = keyChars.length;
        boolean advance = (count > 0);
        int c, ix = 0;
        for ( ; advance; ) {
            c = keyChars[ix];
            // Decode the character with the key for its position
            switch (ix % 5) {
                case 2: c ^= 43; break;
                case 3: c ^= 127; break;
                case 0: c ^= 21; break;
                case 4: c ^= 86; break;
                case 1: c ^= 59; break;
            }
            keyChars[ix] = (char) c;
            ix++;
            advance = (ix < count);
        }
        // Key for the password, shared by loadPassword and savePassword.
        passwordKeyName = "Password";
    }

    /**
     * Null until set or loaded; the save methods write null as an empty string.
     */
    private String user = null;

    private String password = null;

    public
    CredentialStore() {
    }

    private boolean loadUser() {
        // Reset comes first so that isFailed afterwards reflects only this read, not an earlier
        // SettingsStore call.
        SettingsStore.reset();
        String userStr =
            SettingsStore.getString(
                                        1,
                                        AppContext.settingsNode(),
                                        userKeyName,
                                        "");
        // The value is stored before the failure check, so even a failed read replaces the field
        // with whatever getString returned.
        setUser(userStr);
        return !SettingsStore.isFailed();
    }

    public boolean saveUser() {
        boolean success = false;

        SettingsStore.reset();

        String userStr = getUser();
        // Null becomes "" so setString never receives null; a later load then yields "" rather
        // than null.
        if (null == userStr) userStr = "";
        success = SettingsStore.setString(
                                        1,
                                        AppContext.settingsNode(),
                                        userKeyName,
                                        userStr);
        return success;
    }


    private boolean loadPassword() {
        SettingsStore.reset();

        String pswStr =
            SettingsStore.getString(
                                                    1,
                                                    AppContext.settingsNode(),
                                                    passwordKeyName,
                                                    "");
        // As in loadUser, the field is overwritten before isFailed is checked.
        setPassword(pswStr);
        return !SettingsStore.isFailed();
    }

    public boolean savePassword() {
        boolean success = false;

        SettingsStore.reset();

        String pswStr = getPassword();
        // Same null-to-empty rule as saveUser.
        if (null == pswStr) pswStr = "";
        success = SettingsStore.setString(
                                                1,
                                                AppContext.settingsNode(),
                                                passwordKeyName,
                                                pswStr);
        return success;
    }

    public void setUser(String newUser) { this.user = newUser; }

    public String getUser() { return this.user; }

    public void setPassword(String newPsw) { this.password = newPsw; }

    public String getPassword() { return this.password; }

    /**
     * Both loads run even when the first fails, because each is a separate check, so a failed user
     * read does not block the password read.
     */
    public boolean loadAll() {
        boolean success = true;

        if (!loadUser()) success = false;

        if (!loadPassword()) success = false;

        return success;
    }

    /**
     * Both saves are attempted whatever the first one's outcome; the result is true only if both
     * succeed.
     */
    public boolean saveAll() {
        boolean success = true;

        if (!saveUser()) {
            success = false;
            SettingsStore.getLastMessage();
        }

        if (!savePassword()) {
            success = false;
            SettingsStore.getLastMessage();
        }

        return success;
    }

}
