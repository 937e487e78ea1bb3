package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
    final ConfirmDialog dialog;

    CancelListener(ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent == null) {
            return;
        }
        if (actionEvent.getActionCommand().equals(dialog.cancelLabel)) {
            dialog.dismiss();
            AlertHelper.notifyClosed();
        }
    }
}
