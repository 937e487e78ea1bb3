package com.zaltavia.tvncpro.nodegui;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * The local display the console's windows are placed on.
 */
public final class DisplayConfig {

    private static DisplayConfig instance;

    private DisplayConfig() {
    }

    public static synchronized DisplayConfig getInstance() {
        if (instance == null) {
            instance = new DisplayConfig();
        }
        return instance;
    }

    public Rectangle getUsableBounds() {
        if (GraphicsEnvironment.isHeadless()) {
            return null;
        }
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    }
}
