package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener2 implements ActionListener {
    final ConfirmDialog2 dialog;

    OkActionListener2(ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == ConfirmDialog2.getOkButton(dialog))
            ConfirmDialog2.confirmDialog(dialog);
    }
}
