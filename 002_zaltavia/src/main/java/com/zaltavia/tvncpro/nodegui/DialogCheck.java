/*
 * Captures a frame, background color, tree controller, owner node, editor and dialog controller so
 * that a later TripleFilter check can call DialogFactory.checkDialog with them. The three
 * arguments given to check are not used, so its result depends only on the values captured at
 * construction.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

/**
 * Dialog Check
 */
final class DialogCheck implements TripleFilter {
        final JFrame frame; // Main frame
        final Color color; // Dialog background color
        final TreeController panel;
        final TreeNode owner;
        final NodeEditor dialog;
        final DialogController controller;

        DialogCheck(JFrame frame, Color color, TreeController panel,
                        TreeNode owner, NodeEditor dialog,
                        DialogController controller) {
                this.frame = frame;
                this.color = color;
                this.panel = panel;
                this.owner = owner;
                this.dialog = dialog;
                this.controller = controller;
        }

        @Override
        public boolean check(Object obj1, Object obj2, Object obj3) {
                return DialogFactory.checkDialog(frame, color, panel, owner, dialog, controller);
        }
}
