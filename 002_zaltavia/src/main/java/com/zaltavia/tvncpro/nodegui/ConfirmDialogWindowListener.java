/*
 * Ties a ConfirmDialog's window events to the dialog: opening the window moves keyboard focus to
 * the dialog's focus field when one exists, and a close request closes the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConfirmDialogWindowListener extends WindowAdapter{
	final ConfirmDialog dialog;
	ConfirmDialogWindowListener(ConfirmDialog dialog){
		super();
		this.dialog = dialog;
	}
	//windowOpened
	@Override
	public void windowOpened(WindowEvent event){
		if(ConfirmDialog.getFocusField(this.dialog) != null) ConfirmDialog.getFocusField(this.dialog).requestFocus();
	}
	//WindowClosing
	@Override
	public void windowClosing(WindowEvent event){
		ConfirmDialog.close(this.dialog);
	}
}//ConfirmDialogWindowListener
