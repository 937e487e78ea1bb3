/*
 * Runnable whose only action is to build a ColorDialog from the stored frame, color and
 * SecureSettings, with false as the last argument.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

class SettingsDialogLauncher implements Runnable {

	final JFrame frame;
	final Color color;
	final SecureSettings settings;
	final ConnectionDialog owner;

	SettingsDialogLauncher(ConnectionDialog parent, JFrame f, Color c, SecureSettings s) {

		this.owner = parent;
		this.frame = f;
		this.color = c;
		this.settings = s;
	}

	public void run() {
		new ColorDialog(frame, color, settings, false);
	}

}
