/*
 * Closes a ConfirmDialog as accepted when an action event's command equals a stored constant. It
 * clears the dismissed flag, then hides and disposes the dialog through ConfirmDialog.closeDialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener2 implements ActionListener {
	final ConfirmDialog dialog;

	OkButtonListener2(ConfirmDialog dialog1) {
		dialog = dialog1;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (event == null)
			return;
		String cmd = event.getActionCommand();

		if (cmd.equals(strings)) {
			// Cleared explicitly so isDismissed reads false even if the flag was set earlier;
			// other commands and null events are ignored.
			dialog.setDismissed(false);
			ConfirmDialog.closeDialog(dialog);
		}
	}

	private static final String strings = decode("");

	// Strings are stored XOR-encoded with a repeating five-value key.
	private static String decode(String encoded) {
		char[] c = encoded.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 0x33;
				break;
			case 1:
				key = 0x7F;
				break;
			case 2:
				key = 0x2B;
				break;
			case 3:
				key = 0x27;
				break;
			default:
				key = 0x2B;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c).intern();
	}
}
