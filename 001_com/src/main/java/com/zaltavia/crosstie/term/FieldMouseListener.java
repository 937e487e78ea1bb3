package com.zaltavia.crosstie.term;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FieldMouseListener 
        extends MouseAdapter 
{
	final ConnectDialog dialog;

	FieldMouseListener(ConnectDialog connectdialog) {
		super();
		dialog = connectdialog;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		dialog.selectNewEntry();
	}
}
