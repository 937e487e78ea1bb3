/*
 * When the window opens, focuses the PasswordDialog2 password field if it has been created. A
 * window close request is treated as cancelling that dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;


class DialogWindowOpenListener extends WindowAdapter {
	DialogWindowOpenListener(PasswordDialog2 owner) {
		this.owner = owner;
	}
	final PasswordDialog2 owner;
	@Override
	public void windowOpened(WindowEvent we) {
		if (PasswordDialog2.getPasswordField(owner) != null)
			PasswordDialog2.getPasswordField(owner).requestFocus();
	}
	@Override
	public void windowClosing(WindowEvent we) {
		PasswordDialog2.cancelFor(owner);
	}
}
