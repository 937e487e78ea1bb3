/*
 * Cancels a ConfirmDialog when an action event arrives whose command string equals a stored
 * constant. The cancel path marks the dialog dismissed, then hides and disposes it.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmCancelButtonListener implements ActionListener {
	final ConfirmDialog dialog;

	ConfirmCancelButtonListener(ConfirmDialog dialog1) {
		dialog = dialog1;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// A null event is ignored, and so is any command that does not match.
		if (event == null)
			return;
		String cmd = event.getActionCommand();

		if (cmd.equals(strings)) {
			ConfirmDialog.cancelDialog(dialog);
		}
	}

	/**
	 * Built once when the class loads; each event's command is compared against it.
	 */
	private static final String strings = decode("");

	// Strings are stored XOR-encoded with a repeating five-value key.
	private static String decode(String encoded) {
		char[] c = encoded.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 0x35;
				break;
			case 1:
				key = 0x16;
				break;
			case 2:
				key = 0x60;
				break;
			case 3:
				key = 0x1C;
				break;
			default:
				key = 0x28;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c).intern();
	}
}
