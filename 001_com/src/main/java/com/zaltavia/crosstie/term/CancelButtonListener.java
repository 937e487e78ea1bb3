/*
 * Closes the connect dialog it was built with whenever its button fires; nothing in the event
 * itself is read.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

class CancelButtonListener 
        implements ActionListener 
{
	final ConnectDialog dialog;

	CancelButtonListener(ConnectDialog connectdialog) {
		super();
		dialog = connectdialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.close();
	}
}
