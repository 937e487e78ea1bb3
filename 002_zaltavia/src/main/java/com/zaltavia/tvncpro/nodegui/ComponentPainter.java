package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

/**
 * Decides whether a node offers the telnet item of its menu in restricted mode: only a node with a host does.
 * Colours a component.
 */
final class ComponentPainter {

    private ComponentPainter() {
    }

    static boolean supports(TreeNode node) {
        return node.isRunnable();
    }

    static void colorize(Component component, Color color) {
        ColorUtils.applyColor(component, color);
    }
}
