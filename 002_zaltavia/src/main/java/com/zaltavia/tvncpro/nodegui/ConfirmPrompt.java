package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Confirms the desktop settings of a Remote Desktop node before its session opens.
 */
final class ConfirmPrompt {

    /**
     * For a Remote Desktop node, shows its port and lets the user pick the
     * colours (names after the heading in the first list) or cancel; other
     * nodes need no confirmation.
     */
    boolean show(Component anchor, Color tint, TreeController controller, TreeNode node, int port, String[] colours,
            String[] labels) {
        if (!(node.getState() instanceof Point2)) {
            return true;
        }
        String[] choices = new String[colours.length - 1];
        System.arraycopy(colours, 1, choices, 0, choices.length);
        String text = labels == null ? colours[0] : labels[1] + " " + port + "\n" + labels[2];
        Object choice = JOptionPane.showInputDialog(anchor, text, labels == null ? colours[0] : labels[5],
                JOptionPane.QUESTION_MESSAGE, null, choices, choices[choices.length - 1]);
        return choice != null;
    }
}
