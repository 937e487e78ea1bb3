package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmCancelListener implements ActionListener{
	final ConfirmDialog dialog;
	ConfirmCancelListener(ConfirmDialog dialog){
		this.dialog = dialog;
	}//New
	@Override
	public void actionPerformed(ActionEvent event){
		if(event == null) return;
		//If it is the Cancel Button, end dialog
		if(event.getActionCommand().equals(ConfirmDialog.getCancelCommand(this.dialog)) == false) return;
		ConfirmDialog.close(dialog);
	}//Action Performed
}//ConfirmCancelListener
