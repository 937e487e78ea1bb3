package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MessageCancelListener implements ActionListener{
	final MessageDialog owner;
	MessageCancelListener(MessageDialog owner){
		this.owner = owner;
	}//New
	@Override
	public void actionPerformed(ActionEvent event){
		if(event == null) return;
		//If it is the Cancel Button, end dialog
		if(event.getActionCommand().equals(MessageDialog.getCancelCommand(this.owner)) == false) return;
		MessageDialog.close(this.owner);
	}//Action Performed
}//MessageCancelListener
