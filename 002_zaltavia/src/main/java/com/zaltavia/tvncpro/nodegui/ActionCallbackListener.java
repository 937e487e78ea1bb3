/*
 * Adapts a callback to an optional ActionListener and MessageDialog: firing it runs the listener
 * first, then closes the dialog, skipping whichever is null.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionListener;


final class ActionCallbackListener implements CallbackListener {

	ActionCallbackListener(ActionListener listener, MessageDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	final ActionListener listener;
	final MessageDialog dialog;

	@Override
	public void fire(CustomEvent ce) {
		// The listener gets a null event; OkActionListener4 and CancelActionListener6 return at
		// once on a null event.
		if (listener != null)
			listener.actionPerformed(null);
		if (dialog != null)
			dialog.close();
	}
}
