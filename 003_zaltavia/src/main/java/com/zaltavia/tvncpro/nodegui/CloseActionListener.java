/*
 * Action listener that ends the application through ExitGuard with status 0 on any action, without
 * consulting its controller.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// Action listener that exits the application
//
class CloseActionListener implements ActionListener {

	final Controller3 owner;

	CloseActionListener(Controller3 owner) {
		this.owner = owner;
	}


	public void actionPerformed(ActionEvent evt) {
		ExitGuard.exit(0);
	}
}
