/*
 * Cancels a PasswordDialog2 when the action command equals that dialog's cancel label. Cancelling
 * marks the dialog cancelled and closes it; null events are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


class CancelActionListener6 implements ActionListener {
    final PasswordDialog2 owner;

    CancelActionListener6(PasswordDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
	if (ae == null)
	    return;

	if (ae.getActionCommand()
            .equals(PasswordDialog2.getCancelText(owner)))
            PasswordDialog2.cancelFor(owner);
    }
}
