package com.zaltavia.crosstie.term;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

class UserFieldListener 
        implements ActionListener 
{
	final ConnectDialog dialog;

	UserFieldListener(ConnectDialog connectdialog) {
		super();
		dialog = connectdialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.passwordField.requestFocus();
	}
}
