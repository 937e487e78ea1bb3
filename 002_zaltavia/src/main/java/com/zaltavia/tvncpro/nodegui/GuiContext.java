package com.zaltavia.tvncpro.nodegui;

/**
 * The console's GUI settings, made on first use.
 */
final class GuiContext {

    static GuiSettings settings;

    private GuiContext() {
    }
}
