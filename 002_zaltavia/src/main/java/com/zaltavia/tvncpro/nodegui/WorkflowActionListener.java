/*
 * Action listener that passes ACTION_NAME to AppController.select and opens AppController when it
 * is not already visible; unlike GuardedActionListener it has no count check.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WorkflowActionListener implements ActionListener {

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
					key = 8;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 15;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 103;
					break;
			}
			chars[j] ^= key;
		}
		return new String(chars).intern();
	}

	public void actionPerformed(final ActionEvent e) {
		// The selection is made before the visibility check, so it is applied whether or not the
		// open call follows.
		AppController.select(ACTION_NAME);
		if (!AppController.isVisible()) {
			AppController.open();
		}
	}
}
