/*
 * Ties a PromptDialog's window events to the dialog: opening the window focuses its input field
 * when present, and a close request is routed to the dialog's closeFor step.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener extends WindowAdapter{
	final PromptDialog dialog;
	DialogWindowListener(PromptDialog dialog){
		super();
		this.dialog = dialog;
	}
	//windowOpened
	@Override
	public void windowOpened(WindowEvent event){
		if(PromptDialog.getInputField(this.dialog) != null) PromptDialog.getInputField(this.dialog).requestFocus();
	}
	//WindowClosing
	@Override
	public void windowClosing(WindowEvent event){
		PromptDialog.closeFor(this.dialog);
	}
}//DialogWindowListener
