package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

/**
 * Colours and borders components, and compares the values it is given.
 */
final class SwingUtilsHelper {

    private SwingUtilsHelper() {
    }

    static void applyColor(Component component, Color color) {
        if (component != null) {
            ColorUtils.applyColor(component, color);
        }
    }

    static void applyBorder(Component component, Color color) {
        if (component instanceof RootPaneContainer) {
            component = ((RootPaneContainer) component).getRootPane();
        }
        if (component instanceof JComponent) {
            ((JComponent) component).setBorder(color == null ? null : BorderFactory.createLineBorder(color));
            component.repaint();
        }
    }

    static boolean isSame(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
