package com.zaltavia.crosstie.term;

import javax.swing.JFrame;

/**
 * A message window that hides and disposes itself when it is closed.
 */
public class MessageDialog extends JFrame {

	public MessageDialog(String title) {
		super(title);
		addWindowListener(new AboutDialogCloseAdapter(this));
	}
}
