package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

/**
 * Marks a dialog's component with a colour.
 */
final class DialogHelper {

    private DialogHelper() {
    }

    static void applyBorder(Component component, Color color) {
        SwingUtilsHelper.applyBorder(component, color);
    }

}
