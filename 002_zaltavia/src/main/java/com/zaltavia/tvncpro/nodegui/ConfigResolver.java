/*
 * Resolves a string setting by key from SettingsStore, trying selector 1 and then selector 2. It
 * returns the caller's fallback when nothing non-empty is found or when the store reports failure.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ConfigResolver {
    public static final String DEFAULT_TEXT = decode("");

    private ConfigResolver() {
    }

    // XOR-decodes an embedded string with a five-value repeating key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static String resolve(String key, String fallback) {
        try {
            // A NullPointerException anywhere in the lookup yields the fallback, and this includes
            // a null from the second read.
            return resolveSafe(key, fallback);
        } catch (NullPointerException ignored) {
            return fallback;
        }
    }

    private static String resolveSafe(String key, String fallback) {
        SettingsStore.reset();
        String root = SettingsStore.getString(1, AppContext.settingsNode(), key, "");
        // The second read runs only if the first failed, returned null or returned an empty
        // string.
        if (SettingsStore.isFailed() || root == null || root.length() <= 0) {
            root = SettingsStore.getString(2, AppContext.settingsNode(), key, "");
        }
        if (root.length() <= 0) {
            root = fallback;
        }
        // A failure still flagged after the reads overrides root, so a value that was found is
        // discarded in favour of the fallback.
        if (SettingsStore.isFailed()) {
            return fallback;
        }
        return root;
    }
}
