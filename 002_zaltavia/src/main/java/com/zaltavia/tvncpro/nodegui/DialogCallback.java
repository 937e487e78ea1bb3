package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

final class DialogCallback implements TripleFilter {
    final JFrame frame;
    final Color color;
    final NodeModel model;
    final ConfirmDialog dialog;

    DialogCallback(JFrame frame, Color color, NodeModel nodeModel, ConfirmDialog confirmDialog) {
        this.frame = frame;
        this.color = color;
        model = nodeModel;
        dialog = confirmDialog;
    }

    @Override
    public boolean check(Object object, Object object2, Object object3) {
        new Controller().open(frame, color, model);
        if (dialog != null) {
            dialog.closeWindow();
        }
        return true;
    }
}
