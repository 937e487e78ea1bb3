/*
 * Closes the ConnectionDialog when an action carries that dialog's dismiss command.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MatchingCommandListener implements ActionListener {
    final ConnectionDialog dialog;

    MatchingCommandListener(ConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (e == null) return;
        // Any other command is ignored, and a null event returns first.
        if (e.getActionCommand().equals(
          ConnectionDialog.getDismissCommand(this.dialog)))
         ConnectionDialog.closeDialog(this.dialog);
    }
}
