/*
 * On any action event, queues a DeferredRunTask built around this listener with invokeLater, so
 * the work runs after the current event finishes. The event itself is not read.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredActionListener implements ActionListener {
	final Controller owner;

	DeferredActionListener(Controller owner) {
		super(); 
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunTask(this));
	}

}
