package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener {
	/** Save a reference to the owner object. */
	final StatePanel owner;
	
	OwnerActionListener(StatePanel targetObject) {
		owner = targetObject;
	}
	
	/**
	 * Callback action event that updates the owner's state unless it is
	 * already updating.
	 * 
	 * @param ae
	 *            the event package to process
	 */
	public void actionPerformed(ActionEvent ae) {
		if (!StatePanel.isUpdating(owner)) {
			StatePanel.setState(owner, owner.currentState());
		}
	} // end of actionPerformed()
	
} // end of class OwnerActionListener
