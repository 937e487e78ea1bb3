/*
 * Calls the ConnectionDialog's closing handler when an action carries that dialog's cancel
 * command.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseCommandListener implements ActionListener {
    final ConnectionDialog dialog;

    CloseCommandListener(ConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (e == null) return;
        // Other commands are ignored, and a null event returns at once.
        if (e.getActionCommand().equals(
          ConnectionDialog.getCancelCommand(this.dialog)))
         ConnectionDialog.handleClosing(this.dialog);
    }
}
