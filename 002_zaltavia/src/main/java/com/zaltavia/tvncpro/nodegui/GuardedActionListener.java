/*
 * Action listener that, when MainController reports a count above zero, passes ACTION_NAME to
 * MainController.select and then opens MainController if it is not visible.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GuardedActionListener implements ActionListener {

	private static final String ACTION_NAME = decode("");

	/**
	 * Reverses the XOR encoding of the string constant.
	 */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			final int key;
			switch (j % 5) {
				case 0:
					key = 35;
					break;
				case 1:
					key = 46;
					break;
				case 2:
					key = 21;
					break;
				case 3:
					key = 122;
					break;
				default:
					key = 92;
					break;
			}
			chars[j] ^= key;
		}
		return new String(chars).intern();
	}

	public void actionPerformed(final ActionEvent e) {
		// A count of zero or below makes the action do nothing, so nothing is selected or opened.
		if (MainController.getCount() <= 0) {
			return;
		}

		MainController.select(ACTION_NAME);
		if (!MainController.isVisible()) {
			MainController.open();
		}
	}
}
