package com.zaltavia.crosstie.term;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

class NameFieldListener 
        implements ActionListener 
{
	final ConnectDialog dialog;

	NameFieldListener(ConnectDialog connectdialog) {
		super();
		dialog = connectdialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.selectNewEntry();
	}
}
