package com.zaltavia.crosstie.term;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

class PasswordFieldListener 
        implements ActionListener 
{
	final ConnectDialog dialog;

	PasswordFieldListener(ConnectDialog connectdialog) {
		super();
		dialog = connectdialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.okButton.requestFocus();
	}
}
