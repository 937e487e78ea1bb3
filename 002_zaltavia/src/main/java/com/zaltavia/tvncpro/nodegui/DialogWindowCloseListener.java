/*
 * When the window opens, focuses the MessageDialog's OK button if there is one. A window close
 * request is passed to MessageDialog.cancelFrom for that dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;


class DialogWindowCloseListener extends WindowAdapter {
	final MessageDialog owner;
	DialogWindowCloseListener(MessageDialog owner) {
		this.owner = owner;
	}
	@Override
	public void windowOpened(WindowEvent we) {
		if (MessageDialog.getOkButton(owner) != null)
			MessageDialog.getOkButton(owner).requestFocus();
	}
	@Override
	public void windowClosing(WindowEvent we) {
		MessageDialog.cancelFrom(owner);
	}
}
