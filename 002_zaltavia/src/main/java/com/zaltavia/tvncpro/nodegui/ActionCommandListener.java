/*
 * Runs its ActionHandler's execute step only for action events whose command equals the command
 * that same handler reports; null events and other commands are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCommandListener implements ActionListener{
	final ActionHandler owner;
	
	ActionCommandListener(ActionHandler owner){
		this.owner = owner;
	}//New
	@Override
	public void actionPerformed(ActionEvent event){
		if(event == null) return;
		if(event.getActionCommand().equals(ActionHandler.getCommand(this.owner)) == false) return;
		ActionHandler.execute(this.owner);
	}//Action Performed
}//ActionCommandListener
