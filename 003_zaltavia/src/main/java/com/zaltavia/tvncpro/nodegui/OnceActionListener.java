package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles an action of the dialog only once.
 *
 */
class OnceActionListener implements ActionListener {

	/**
	 * The dialog this listener belongs to.
	 */
	final CredentialDialog owner;

	/**
	 * Store the reference to the dialog.
	 *
	 * @param dialog
	 *     Stores the attached dialog.
	 */
	OnceActionListener(final CredentialDialog dialog) {
		owner = dialog;
	}

	/**
	 * Calls {@link CredentialDialog#reportCancelFor(CredentialDialog)} on the
	 * first action only.
	 *
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(final ActionEvent e) {
		if (CredentialDialog.getSubmitted(owner).compareAndSet(false, true)) {
			CredentialDialog.reportCancelFor(owner);
		}
	}
}
