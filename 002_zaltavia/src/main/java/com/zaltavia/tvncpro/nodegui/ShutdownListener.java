package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShutdownListener implements ActionListener {
	/** Empty constructor. */
	ShutdownListener() {
	}
	
	/** Forwards the action to DokUp. */
	public void actionPerformed(ActionEvent ae) {
		DokUp.refresh();
	}
	
} // end of class ShutdownListener
