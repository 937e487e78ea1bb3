package com.zaltavia.tvncpro.nodegui;

import javax.swing.JDialog;

/**
 * Disposes of the tracked dialog.
 */
final class DisposeDialogTask implements Runnable {

	/**
	 * The dialog to dispose.
	 */
	final JDialog dialog;

	/**
	 * Disposes of the given dialog when run.
	 *
	 * @param toDispose
	 *     The dialog which must be disposed later.
	 */
	DisposeDialogTask(final JDialog toDispose) {
		dialog = toDispose;
	}

	/**
	 * Disposes of the dialog.
	 *
	 * @see Runnable#run()
	 */
	public void run() {
		try {
			dialog.dispose();
		} catch (final NullPointerException e) {
			// Ignore the dialog; it doesn't exist.
		}
	}
}
