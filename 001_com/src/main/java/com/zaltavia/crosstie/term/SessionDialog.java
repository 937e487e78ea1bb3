/*
 * Builds on the parent connect dialog and handles the OK action. For a saved entry, it writes the
 * typed user name and password into the selected entry, reports that entry through the callback
 * and opens a terminal with a copy of it. If that copy is missing a required user name or
 * password, it shows a password prompt instead. For a new entry, it builds settings from the name
 * field and the selected group. The callback methods pass each call straight to the wrapped
 * callback.
 */
package com.zaltavia.crosstie.term;

import java.awt.Cursor;
import java.awt.Image;
import java.util.Vector;

public final class SessionDialog extends ConnectDialog implements
		ConnectCallback {

	protected ConnectCallback callback;
	private static final String title;

	public SessionDialog(Vector entries, ConnectionSettings entry,
			Vector groups, ConnectCallback c, Image iconImage) {
		// callback is set only after the superclass constructor has built and shown the window, so
		// it stays null until this constructor returns.
		super(entries, entry, groups, title, iconImage);
		callback = c;
	}

	protected void submit() {
		do {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if (savedEntryBox.isSelected()) {
				userName = userField.getText();
				password = passwordField.getText();

				if (selectedEntry.credentials != null) {
					selectedEntry.credentials.setUser(userName);
					selectedEntry.credentials.setPassword(password);
				}

				callback.setEntry(selectedEntry);
				ConnectionSettings cloneEntry = (ConnectionSettings) selectedEntry
						.clone();
				// Only the clone loses its credentials when the box is unticked, so the entry
				// passed to setEntry keeps them.
				if (!authCheck.isSelected()) {
					cloneEntry.credentials = null;
				}

				if (cloneEntry.credentials != null) {
					// && binds tighter than ||, so this prompts when requires(1) holds with an
					// empty or null user name, or when requires(2) holds with an empty or null
					// password.
					if (cloneEntry.credentials.requires(1)
							&& (userName == null || userName.length() == 0)
							|| cloneEntry.credentials.requires(2)
							&& (password == null || password.length() == 0)) {
						// When guard is 0, the prompt replaces opening the terminal, and control
						// jumps to the cursor reset.
						new PasswordDialog(cloneEntry, this);
						if (guard == 0) {
							break;
						}
					}

					callback.openTerminal(cloneEntry);
					if (guard == 0) {
						break;
					}
				}

				callback.openTerminal(cloneEntry);
				if (guard == 0) {
					break;
				}
			}

			// Reached for a new entry. Its properties are the same object as the previous entry's,
			// not a copy.
			ConnectionSettings newEntry = new ConnectionSettings();
			newEntry.name = nameField.getText();
			Object newGroup = groupList.getSelectedValue();
			if (newGroup != null && newGroup instanceof String) {
				newEntry.setGroup((String) newGroup);
			}

			if (selectedEntry != null) {
				newEntry.properties = selectedEntry.properties;
			}

			selectedEntry = newEntry;
			callback.openTerminal(selectedEntry);
		} while (false);

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void openTerminal(ConnectionSettings entry) {
		callback.openTerminal(entry);
	}

	public void setEntry(ConnectionSettings entry) {
		callback.setEntry(entry);
	}

	public void setCredentials(String user, String password) {
		callback.setCredentials(user, password);
	}

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int shift = 0;
		// the first character is decoded before the length is checked
		do {
			int c;
			switch (shift % 5) {
			case 0:
				c = '5';
				break;
			case 1:
				c = 'I';
				break;
			case 2:
				c = '/';
				break;
			case 3:
				c = '=';
				break;
			default:
				c = 'J';
				break;
			}
			chars[shift] = (char) (chars[shift] ^ c);
			shift++;
		} while (shift < length);
		title = new String(chars).intern();
	}
}
