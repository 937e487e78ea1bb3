package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TertiaryActionListener implements ActionListener {
	/** Save a reference to the StyleEditorDialog. */
	final StyleEditorDialog owner;
	
	TertiaryActionListener(StyleEditorDialog targetObject) {
		owner = targetObject;
	}
	
	/**
	 * Callback action event responsible for applying the value to the target
	 * and dismissing the dialog.
	 * 
	 * @param actionEvent
	 *            the event package to process
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		if (actionEvent==null) {
			return;
		}
		
		if (actionEvent.getActionCommand().equals(owner.tertiaryCommand) ) {
			StyleEditorDialog.setDismissed(owner, false);
			
			if (StyleEditorDialog.getTarget(owner) != null && StyleEditorDialog.getValue(owner)!=null) {
				StyleEditorDialog.getTarget(owner).applyValue(StyleEditorDialog.getValue(owner));
			}
			
			owner.hideDialog();
		}
	} // end of actionPerformed()
	
} // end of class TertiaryActionListener
