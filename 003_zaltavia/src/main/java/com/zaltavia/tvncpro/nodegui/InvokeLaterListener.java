package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class InvokeLaterListener implements ActionListener {

	final Controller target;

	/**
	 * Constructor.
	 */
	InvokeLaterListener(Controller target) {
		this.target = target;
	}

	/**
	 * Runs the action later on the event thread.
	 */
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ActionRunnable(this));
	}
}
