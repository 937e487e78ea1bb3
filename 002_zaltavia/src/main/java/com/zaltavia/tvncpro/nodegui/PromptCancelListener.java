package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PromptCancelListener implements ActionListener{
	final PromptDialog dialog;
	PromptCancelListener(PromptDialog dialog){
		this.dialog = dialog;
	}//New
	@Override
	public void actionPerformed(ActionEvent event){
		if(event == null) return;
		//If it is the Cancel Button, end dialog
		if(event.getActionCommand().equals(PromptDialog.getCancelLabel(this.dialog)) == false) return;
		PromptDialog.closeFor(dialog);
	}//Action Performed
}//PromptCancelListener
