/*
 * Action listener that posts a BotRunnable built from itself to the Swing event queue, so
 * actionPerformed returns at once and the work runs later on that thread.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

//
// Button action listener class
//
class OpenDialogListener implements ActionListener {

	final Controller owner;

	OpenDialogListener(Controller owner) {
		this.owner = owner;
	}


	public void actionPerformed(ActionEvent e) {

		SwingUtilities.invokeLater(new BotRunnable(this));

		return;
	}
}
