package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

/**
 * Marks a dialog's component with a colour, and says whether it shows that colour.
 */
final class DialogHelper {

    private DialogHelper() {
    }

    static boolean confirm(Component component, Color color) {
        return component != null && SwingUtilsHelper.isSame(component.getBackground(), color);
    }

    static void applyBorder(Component component, Color color) {
        SwingUtilsHelper.applyBorder(component, color);
    }

    static void showDialog(Component component, Color color) {
        if (component == null) {
            return;
        }
        SwingUtilsHelper.applyColor(component, color);
        component.setVisible(true);
    }
}
