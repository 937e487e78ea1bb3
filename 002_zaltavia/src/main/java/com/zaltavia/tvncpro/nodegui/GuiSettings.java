package com.zaltavia.tvncpro.nodegui;

/**
 * GUI switches read from the settings store's feature keys.
 */
final class GuiSettings {

    static final String TOOLTIP_KEY = "TooltipDelays";

    boolean isTooltipTuningEnabled() {
        return AppContext.isFeatureEnabled(TOOLTIP_KEY);
    }
}
