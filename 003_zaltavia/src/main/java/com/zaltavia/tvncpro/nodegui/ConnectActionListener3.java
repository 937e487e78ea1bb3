/*
 * Handles the password dialog's buttons: on the OK command it checks the password, then its
 * confirmation. Either failure reports an error and keeps the dialog open; success clears the
 * dismissed flag and disposes the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// Button action listener class
//
class ConnectActionListener3 implements ActionListener {

	final PasswordDialog owner;

	private static final String[] strings = {
		decode(""),
		decode("")
	};

	//
	// Strings are stored XOR-encoded
	//
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();

		// Five keys are cycled by index modulo 5 and XORed into each character.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:  key = 109; break;
			case 1:  key = 12;  break;
			case 2:  key = 114; break;
			case 3:  key = 68;  break;
			default: key = 14;  break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	
	ConnectActionListener3(PasswordDialog owner) {
		this.owner = owner;
	}


	public void actionPerformed(ActionEvent e) {

		if (e == null) {
			return;
		}

		String label = e.getActionCommand();

		// Only the OK label is acted on; any other command falls through with no effect.
		if (label.equals(owner.okText)) {
			//
			// Check if we've got a valid password
			//
			if (!PasswordDialog.checkPassword(owner)) {
				ErrorReporter.report(strings[0]);
				return;
			}

			//  check that both passwords match
			if (!PasswordDialog.confirmationMatches(owner)) {
				ErrorReporter.report(strings[1]);
				return;
			}
			// The flag is cleared before dispose, so by the time the dialog closes it already
			// records that it ended through a validated OK.
			PasswordDialog.setDismissed(owner, false);
			owner.dispose();
		}
	}
}
