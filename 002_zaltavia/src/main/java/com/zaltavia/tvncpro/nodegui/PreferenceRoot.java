package com.zaltavia.tvncpro.nodegui;

/**
 * The settings-store path under which the console keeps its own keys.
 */
public final class PreferenceRoot {

    private PreferenceRoot() {
    }

    public static String current() {
        return AppContext.settingsNode();
    }

    public static String getKeyPath() {
        return AppContext.settingsNode();
    }
}
