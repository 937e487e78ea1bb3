package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmCancelActionListener implements ActionListener {
    final ConfirmDialog2 dialog;

    ConfirmCancelActionListener(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getActionCommand().equals(ConfirmDialog2.getCancelText(dialog))) {
            ConfirmDialog2.setConfirmed(dialog, false);
            dialog.close();
        }
    }
}
