package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelResetListener implements ActionListener{
	final InputDialog panel;
	PanelResetListener(InputDialog panel){
		this.panel = panel;
	}//New
	@Override
	public void actionPerformed(ActionEvent event){
		if(event == null) return;
		//If it is the reset command, close the panel
		if(event.getActionCommand().equals(InputDialog.getCancelText(this.panel)) == false) return;
		InputDialog.enableAux(this.panel, true);
		panel.close();
	}//Action Performed
}//PanelResetListener
