/*
 * Defers a call to NodePropertiesDialog.showNodeDialog by holding the frame, color, tree
 * controller and node it needs until run is called; each run opens the dialog with the same
 * captured values.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * Dialog Opener
 */
final class DialogOpener implements Runnable {
        final JFrame frame; // Main frame
        final Color color; // Dialog background color
        final TreeController panel;
        final TreeNode controller;

        DialogOpener(JFrame frame, Color color, TreeController panel, TreeNode controller) {
                this.frame = frame;
                this.color = color;
                this.panel = panel;
                this.controller = controller;
        }

        @Override
        public void run() {
                NodePropertiesDialog.showNodeDialog(frame, color, panel, controller);
        }
}
