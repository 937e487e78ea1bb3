/*
 * Connects through the dialog only for its connect command, then clears the pending flag and
 * finishes the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCommandListener implements ActionListener {
    final ConnectDialog dialog;

    DialogCommandListener(ConnectDialog dialog) {
        this.dialog=dialog;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            if (!event.getActionCommand().equals(ConnectDialog.getConnectCommand(dialog))){
                return;
            }
            ConnectDialog.connect(dialog);
        } catch (NullPointerException e) {
            // A null command leaves here, before the pending flag is cleared or the dialog is
            // finished.
            return;
        }
        ConnectDialog.setPending(dialog,false);
        dialog.finish();
    }

}
