/*
 * A Runnable that shows or hides one dialog when run. A NullPointerException from setVisible, such
 * as from a null dialog, is caught and ends the run quietly.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JDialog;

final class DialogVisibilityTask implements Runnable {
	final JDialog dialog;
	final boolean visible;

	DialogVisibilityTask(JDialog dialog, boolean visible) {
		super(); 
		this.dialog = dialog;
		this.visible = visible;
	}

	@Override
	public void run() {
		try {
			dialog.setVisible(visible);
		} catch (NullPointerException npe) {
			return;
		}
	}

}
