/*
 * Closes the owning dialog and flushes the debug log when a button whose action command equals the
 * dialog's cancel label fires; null events and any other command are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {
    final ButtonDialog dialog;

    CancelListener(ButtonDialog confirmDialog) {
        dialog = confirmDialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent == null) {
            return;
        }
        if (actionEvent.getActionCommand().equals(dialog.cancelLabel)) {
            dialog.close();
            DebugLog.flush();
        }
    }
}
