/*
 * Holds one string constant and a two-level settings lookup that falls back to a caller-supplied
 * default.
 */
package com.zaltavia.tvncpro.nodegui;

public final class SettingsLookup {
    public static final String text = decode("");

    private SettingsLookup() {
    }

    // XOR-decodes an obfuscated string constant with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles with the index modulo 5; for example index 6 gives 6 % 5 = 1, key 84.
            switch (i % 5) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static String lookupOrDefault(String string, String string2) {
        try {
            // The store is reset first, then level 1 is read. Level 2 is tried when the first read
            // fails or comes back null or empty. For example, if level 1 is empty and level 2
            // holds "x" with no failure, the result is "x". An empty final value, or a failure
            // flag still set after the reads, returns string2. A null from level 2 throws at the
            // length check and is caught, which also returns string2.
            SettingsStore.reset();
            String string3 = SettingsStore.getString(1, AppContext.settingsNode(), string, "");
            if (SettingsStore.isFailed() || string3 == null || string3.length() <= 0) {
                string3 = SettingsStore.getString(2, AppContext.settingsNode(), string, "");
            }
            if (string3.length() <= 0) {
                string3 = string2;
            }
            if (SettingsStore.isFailed()) {
                return string2;
            }
            return string3;
        }
        catch (NullPointerException nullPointerException) {
            return string2;
        }
    }
}
