package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConfirmCloseListener extends WindowAdapter {
    final ConfirmDialog2 dialog;

    ConfirmCloseListener(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowOpened(WindowEvent event) {
        if (ConfirmDialog2.getOkButton(dialog) != null)
            ConfirmDialog2.getOkButton(dialog).requestFocus();
    }

    @Override
    public void windowClosing(WindowEvent event) {
        ConfirmDialog2.setConfirmed(dialog, false);
        dialog.close();
    }
}
