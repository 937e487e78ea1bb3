package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextInputCancelListener implements ActionListener{
	final TextInputDialog dialog;
	TextInputCancelListener(TextInputDialog dialog){
		this.dialog = dialog;
	}//New
	@Override
	public void actionPerformed(ActionEvent event){
		
		//If it is the Cancel Button, end dialog
		try{
			
			if(event == null) return;
			if(event.getActionCommand().equals(TextInputDialog.getCancelText(this.dialog)) == false) return;
			TextInputDialog.cancelDialog(this.dialog);
		} catch(NullPointerException ex){}
	}//Action Performed
}//TextInputCancelListener
