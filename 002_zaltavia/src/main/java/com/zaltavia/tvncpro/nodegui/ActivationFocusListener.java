/*
 * Watches a ProgressDialog2 window. Closing the window calls complete on the dialog. On the first
 * activation only, it asks the dialog's option pane, if it has one, to select its initial value;
 * the activated flag keeps later activations from repeating that.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;


class ActivationFocusListener extends WindowAdapter {
	boolean activated = false;
	final ProgressDialog2 dialog;
	ActivationFocusListener(ProgressDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent we) {
		dialog.complete();
	}

	@Override
	public void windowActivated(WindowEvent we) {
		if (!activated) {
			if (ProgressDialog2.getOptionPane(dialog) != null)
				ProgressDialog2.getOptionPane(dialog).selectInitialValue();
			activated = true;
		}
	}
}
