/*
 * Ties a MessageDialog's window events to the dialog: opening the window moves focus to the
 * dialog's focus field when one exists, and a close request closes the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MessageDialogWindowListener extends WindowAdapter{
	final MessageDialog owner;
	MessageDialogWindowListener(MessageDialog owner){
		super();
		this.owner = owner;
	}
	//windowOpened
	@Override
	public void windowOpened(WindowEvent event){
		if(MessageDialog.getFocusField(this.owner) != null) MessageDialog.getFocusField(this.owner).requestFocus();
	}
	//WindowClosing
	@Override
	public void windowClosing(WindowEvent event){
		MessageDialog.close(this.owner);
	}
}//MessageDialogWindowListener
