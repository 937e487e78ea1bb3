/*
 * When checked, opens a Controller for the stored frame, colour and tree node, then closes the
 * stored dialog if there is one; its three arguments are ignored and it always returns true.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

final class DialogCallback implements ActionHandler {
    final JFrame frame;
    final Color color;
    final TreeNode model;
    final ButtonDialog dialog;

    DialogCallback(JFrame frame, Color color, TreeNode nodeModel, ButtonDialog confirmDialog) {
        this.frame = frame;
        this.color = color;
        model = nodeModel;
        dialog = confirmDialog;
    }

    @Override
    public boolean check(Object object, Object object2, Object object3) {
        new Controller().open(frame, color, model);
        if (dialog != null) {
            dialog.close();
        }
        return true;
    }
}
