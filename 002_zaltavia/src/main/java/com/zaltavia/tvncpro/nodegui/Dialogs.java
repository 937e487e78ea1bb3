package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

/**
 * Decides whether a node offers the select-session item of its menu in restricted mode: only a node with a host does.
 * Colours a component, or colours and shows it.
 */
final class Dialogs {

    private Dialogs() {
    }

    static boolean supports(TreeNode node) {
        return node.isRunnable();
    }

    static void applyColor(Component component, Color color) {
        SwingUtilsHelper.applyColor(component, color);
    }

    static void show(Component component, Color color) {
        DialogUtil.show(component, color);
    }
}
