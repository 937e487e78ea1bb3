package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Checks on the console's connect chain.
 */
public final class BuildInfo {

    private BuildInfo() {
    }

    /**
     * Checks that the node can be connected from this tree: it must be one of
     * the tree's nodes and carry a host. The viewer asks for the remote
     * password itself.
     */
    public static boolean verify(Component anchor, Color tint, TreeController controller, TreeNode node) {
        if (controller == null || node == null || node.getState() == null) {
            return false;
        }
        return node.getRoot() == controller.getRootNode() && node.getState().getHostName() != null;
    }

    private static boolean dialogOpen;

    /** Notes that the build information dialog was opened or closed. */
    static void setDialogOpen(boolean open) {
        dialogOpen = open;
    }

    static void setDialogShowing(boolean showing) {
        dialogOpen = showing;
    }

    /** Shows the message objects in an error dialog over the parent, else over the owner, on the tint. */
    static void showErrorDialog(Component parent, JFrame owner, String title, Object[] message, Color tint) {
        JOptionPane pane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE);
        if (tint != null) {
            pane.setBackground(tint);
        }
        JDialog dialog = pane.createDialog(parent != null ? parent : owner, title);
        dialog.setVisible(true);
        dialog.dispose();
    }
}
