/*
 * Runnable whose only action is to build a StyleEditorDialog from the stored frame, starting color
 * and StyleRecord.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

class ColorDialogLauncher implements Runnable {

	final JFrame frame;
	final Color color;
	final StyleRecord callback;
	final ConnectionDialog owner;

	ColorDialogLauncher(ConnectionDialog parent, JFrame f, Color c, StyleRecord cb) {

		this.owner = parent;
		this.frame = f;
		this.color = c;
		this.callback = cb;
	}

	public void run() {
		new StyleEditorDialog(frame, color, callback);
	}

}
