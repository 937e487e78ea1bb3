package com.zaltavia.tvncpro.nodegui;

/**
 * The console's logging switch: set, then applied to the debug log.
 */
final class OptionSet {

    private boolean enabled;

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void apply() {
        DebugLog.setEnabled(enabled);
    }
}
