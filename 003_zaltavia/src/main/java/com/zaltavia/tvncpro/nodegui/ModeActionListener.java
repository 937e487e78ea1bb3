package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Updates the mode of a selector when one of its buttons is pressed.
 */
final class ModeActionListener implements ActionListener {

	/**
	 * The selector which uses this listener.
	 */
	final ModeSelector owner;

	/**
	 * Simple constructor to save the mode selector.
	 *
	 * @param selector
	 *     The selector to update.
	 */
	public ModeActionListener(final ModeSelector selector) {
		owner = selector;
	}

	/**
	 * Sets the pending flag depending on the pressed button and recomputes the mode.
	 *
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(final ActionEvent event) {
		final int status = ErrorReporter.resultCode;

		if (event == null) {
			return;
		}

		final Object source = event.getSource();
		if (source == ModeSelector.getFirstButton(owner)) {
			ModeSelector.setPending(owner, false);

			if (status == 0) {
				ModeSelector.setMode(owner, owner.computeMode());
				ModeSelector.refresh(owner);
				return;
			}
		}

		if (source == ModeSelector.getSecondButton(owner)) {
			ModeSelector.setPending(owner, true);

			if (status != 0) {
				ModeSelector.setPending(owner, false);
			}
		} else {
			ModeSelector.setPending(owner, false);
		}

		// The mode to use can be computed now.
		ModeSelector.setMode(owner, owner.computeMode());
		ModeSelector.refresh(owner);
		return;
	}
}
