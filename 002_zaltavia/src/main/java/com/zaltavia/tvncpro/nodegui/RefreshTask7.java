package com.zaltavia.tvncpro.nodegui;

/**
 * <code>Runnable</code> that applies the current text of an
 * <code>InputDialog2</code> when the dialog accepts it.
 */
class RefreshTask7 implements Runnable {

	/**
	 * References the <code>ConnectActionListener</code> owner.
	 */
	final ConnectActionListener owner;

	RefreshTask7(final ConnectActionListener owner) {
		this.owner = owner;
	}

	public void run() {
		final String s = owner.dialog.getText();
		if (InputDialog2.accepts(owner.dialog, s)) {
			InputDialog2.applyText(owner.dialog, s);
		}
	}
}
