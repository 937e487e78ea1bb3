package com.zaltavia.crosstie.term;

import java.awt.event.ActionListener;
import java.awt.event.ActionEvent;

class RunButtonListener 
        implements ActionListener 
{
	final DvProApp app;

	RunButtonListener(DvProApp dvproapp) {
		super();
		app = dvproapp;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		DvProApp.launch(app);
	}
}
