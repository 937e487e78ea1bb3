package com.zaltavia.crosstie.term;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

class OkButtonListener 
        implements ActionListener 
{
	final ConnectDialog dialog;

	OkButtonListener(ConnectDialog connectdialog) {
		super();
		dialog = connectdialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.submit();
	}
}
