package com.zaltavia.tvncpro.nodegui;

class ColorDialogValidator implements ActionHandler {

	final ColorDialog dialog;

	/**
	 * Constructor.
	 */
	ColorDialogValidator(ColorDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Passes the answer on to the dialog and accepts it.
	 */
	public boolean validate(Object id, Object type, Object data) {
		ColorDialog.applyChoice(dialog);
		return true;
	}
}
