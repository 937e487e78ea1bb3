package com.zaltavia.crosstie.term;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

class CreateNewListener 
        implements ActionListener 
{
	final ConnectDialog dialog;

	CreateNewListener(ConnectDialog connectdialog) {
		super();
		dialog = connectdialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.selectNewEntry();
	}
}
