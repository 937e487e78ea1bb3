package com.zaltavia.crosstie.term;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides and disposes the dialog specified when an action is performed.
 */
class DialogCloseListener implements ActionListener {

	final AboutDialog dialog;

	DialogCloseListener(AboutDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.dialog.setVisible(false);
		this.dialog.dispose();
	}

}
