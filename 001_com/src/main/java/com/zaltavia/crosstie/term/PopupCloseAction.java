/*
 * Action listener that hides and then disposes the given MessageDialog whenever an action it is
 * registered for fires.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupCloseAction 
        implements ActionListener 
{
	final MessageDialog popup;

	PopupCloseAction(MessageDialog util) {
		popup = util;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		popup.setVisible(false);
		popup.dispose();
	}
}
