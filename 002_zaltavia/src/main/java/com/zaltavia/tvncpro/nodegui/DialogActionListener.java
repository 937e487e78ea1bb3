/*
 * Connects from the dialog when an action fires, unless the dialog is busy, connecting or closing;
 * after connecting it clears the pending flag and finishes the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener {

    final ConnectDialog dialog;

    DialogActionListener(ConnectDialog panel) {
        this.dialog=panel;
    }

    public void actionPerformed(ActionEvent e) {
        if (dialog.isBusy()) {
            return;
        }
        if (ConnectDialog.isConnecting(dialog) || ConnectDialog.isClosing(dialog)) {
            return;
        }
        ConnectDialog.connect(dialog);
        ConnectDialog.setPending(dialog,false);
        dialog.finish();
    }

}
