/*
 * On opening, focuses the first empty field of a TextInputDialog, or the OK button when both
 * fields hold text; closing the window cancels the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TextInputWindowListener extends WindowAdapter{
	final TextInputDialog dialog;
	TextInputWindowListener(TextInputDialog dialog){
		super();
		this.dialog = dialog;
	}
	//windowOpened
	@Override
	public void windowOpened(WindowEvent event){
		try{
		    // Checked in order, so with both fields empty the first one gets focus; a null value
		    // or field skips straight to the OK button step.
		    if(this.dialog.getFirstValue().length() <= 0){
		    	TextInputDialog.getFirstField(this.dialog).requestFocus();
		    	return;
		    }//First field is empty
		    if(this.dialog.getSecondValue().length() <= 0){
		    	TextInputDialog.getSecondField(this.dialog).requestFocus();
		    	return;
		    }//Second field is empty
		 } catch(NullPointerException ex){}
		try{
		if(TextInputDialog.getOkButton(this.dialog) != null){
			TextInputDialog.getOkButton(this.dialog).requestFocus();
		}
		} catch(NullPointerException ex){
			// Rethrown so any failure here reaches the event dispatcher instead of being hidden.
			throw ex;
		}
	}
	//WindowClosing
	@Override
	public void windowClosing(WindowEvent event){
		TextInputDialog.cancelDialog(this.dialog);
	}
}//TextInputWindowListener
