package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Asks for the remote log-on of a desktop node before its session opens.
 */
final class SchedulePrompt {

    /**
     * Shows the log-on prompt for a Remote Desktop node; other nodes need none.
     * The labels are the title, the user and domain prompts, the password
     * prompt and the heading.
     */
    boolean show(Component anchor, Color tint, TreeController controller, TreeNode node, String user, String domain,
            String[] labels) {
        if (!(node.getState() instanceof Point2)) {
            return true;
        }
        String text = labels[4] + "\n" + labels[1] + " " + user + "\n" + labels[2] + " " + (domain == null ? "" : domain);
        return JOptionPane.showConfirmDialog(anchor, text, labels[0], JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }
}
