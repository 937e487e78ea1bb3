package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener {
	/** Save a reference to the StyleEditorDialog. */
	final StyleEditorDialog owner;
	
	SecondaryActionListener(StyleEditorDialog targetObject) {
		owner = targetObject;
	}
	
	/**
	 * Callback action event responsible for closing the dialog.
	 * 
	 * @param actionEvent
	 *            the event package to process
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent==null) {
			return;
		} else if (actionEvent.getActionCommand().equals(StyleEditorDialog.getSecondaryCommand(owner))) {
			owner.close();
		}
	} // end of actionPerformed()
	
} // end of class SecondaryActionListener
