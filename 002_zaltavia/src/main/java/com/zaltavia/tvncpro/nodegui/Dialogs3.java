package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The profile prompts of the connect chain.
 */
final class Dialogs3 {

    private Dialogs3() {
    }

    /** Tells the user the node is connected with its profile; returns the status of the notice (0: go on). */
    static int showNotice(Component component, Color color, String name) {
        JOptionPane.showMessageDialog(component, "Connecting to " + name + " with its profile.", AppContext.getProductName(),
                JOptionPane.INFORMATION_MESSAGE);
        return 0;
    }

    /** Asks the user to allow the use of the node's profile. */
    static boolean authorize(Component component, Color color, TreeNode node, boolean show) {
        return JOptionPane.showConfirmDialog(component, "Use the profile of " + node.getName() + "?", AppContext.getProductName(),
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }
}
