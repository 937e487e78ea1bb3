package com.zaltavia.crosstie.term;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

class SavedEntryListener 
        implements ActionListener 
{
	final ConnectDialog dialog;

	SavedEntryListener(ConnectDialog connectdialog) {
		super();
		dialog = connectdialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.refreshSelection();
	}
}
