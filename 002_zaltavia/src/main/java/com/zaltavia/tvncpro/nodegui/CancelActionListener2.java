/*
 * Closes a NodeEditor as cancelled when it receives an action whose command equals the editor's
 * cancelCommand; a null event or any other command is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener2 implements ActionListener {
	final NodeEditor dialog;

	CancelActionListener2(NodeEditor dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		if (evt == null)
			return;

		if (evt.getActionCommand().equals(dialog.cancelCommand)) {
			dialog.cancelled = true;
			dialog.close();
		}
	}
}
