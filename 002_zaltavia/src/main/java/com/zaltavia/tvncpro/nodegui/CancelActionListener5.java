/*
 * Cancels the given PasswordDialog through PasswordDialog.cancelDialog when an action arrives
 * whose command equals the dialog's cancel label; null events and other commands are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener5
implements ActionListener {
    final PasswordDialog dialog;
    CancelActionListener5(final PasswordDialog dialog) {
        super();
        this.dialog = dialog;
    }
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        if (actionEvent == null) {
            return;
        }
        if (actionEvent.getActionCommand().equals(PasswordDialog.getCancelLabel(this.dialog))) {
            PasswordDialog.cancelDialog(this.dialog);
        }
    }
}
