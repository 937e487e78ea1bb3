/*
 * On the dialog's OK command, marks the TextInputDialog as not cancelled before closing it, so the
 * result reads as accepted; null events, other commands and null dialog parts are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextInputOkListener implements ActionListener{
	final TextInputDialog dialog;
	TextInputOkListener(TextInputDialog dialog){
		this.dialog = dialog;
	}//New
	@Override
	public void actionPerformed(ActionEvent event){
		
		try{
			if(event == null) return;
			if(event.getActionCommand().equals(TextInputDialog.getOkText(this.dialog)) == false) return;
			TextInputDialog.setCancelled(this.dialog, false);
			this.dialog.close();
		} catch(NullPointerException ex){}
	}//Action Performed
}//TextInputOkListener
