package com.zaltavia.tvncpro.nodegui;

/**
 * The saved screen position of the agent setup prompt.
 */
final class Preferences2 {

    static final String SECTION = "AgentSetup";
    static final String X_KEY = "X";
    static final String Y_KEY = "Y";

    private int selection = -1;
    private int optionState = -1;

    private static String section() {
        return AppContext.settingsNode() + Separators.KEY_SEPARATOR + SECTION;
    }

    boolean load() {
        SettingsStore.reset();
        selection = SettingsStore.getInt(1, section(), X_KEY, -1);
        optionState = SettingsStore.getInt(1, section(), Y_KEY, -1);
        return selection >= 0 && optionState >= 0;
    }

    boolean save() {
        SettingsStore.reset();
        return SettingsStore.setInt(1, section(), X_KEY, selection) && SettingsStore.setInt(1, section(), Y_KEY, optionState);
    }

    int getSelection() {
        return selection;
    }

    void setSelection(int selection) {
        this.selection = selection;
    }

    int getOptionState() {
        return optionState;
    }

    void setOptionState(int optionState) {
        this.optionState = optionState;
    }
}
