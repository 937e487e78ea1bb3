/*
 * Reacts to actions on a CredentialDialog. When an event's action command equals the dialog's
 * cancel text, it dispatches a fixed action name through ActionDispatcher and then cancels the
 * dialog. Any other command, or a null event, is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCommandListener implements ActionListener {
	/**
	 * Name passed to ActionDispatcher.dispatch, computed once when the class loads.
	 */
	private static final String ACTION_NAME;

	final CredentialDialog owner;

	static {
		ACTION_NAME = decode("");
	}

	ActionCommandListener(CredentialDialog owner) {
		super(); 
		this.owner = owner;
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String s) {
		// The key cycles with the character index modulo 5 through 59, 40, 120, 111, 29, so index
		// 7 uses 120. The result is interned.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 59;
					break;
				case 1:
					key = 40;
					break;
				case 2:
					key = 120;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 29;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e == null) return;
		String command = e.getActionCommand();
		String cancelCommand = CredentialDialog.getCancelText(owner);

		if (command.equals(cancelCommand)) {
			// The action name is dispatched before cancelOf runs on the owner.
			ActionDispatcher.dispatch(ACTION_NAME);
			CredentialDialog.cancelOf(owner);
		}
	}

}
