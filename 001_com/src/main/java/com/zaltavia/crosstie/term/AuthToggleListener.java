package com.zaltavia.crosstie.term;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

class AuthToggleListener 
        implements ActionListener 
{
	final ConnectDialog dialog;

	AuthToggleListener(ConnectDialog connectdialog) {
		super();
		dialog = connectdialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.setCredentialsEnabled(dialog.authCheck.isSelected());
	}
}
