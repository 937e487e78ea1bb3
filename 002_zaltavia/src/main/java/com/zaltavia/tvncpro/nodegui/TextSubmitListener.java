package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Strips spaces from the owner's input text and hands the result back to
 * the owner, unless the owner is busy or locked.
 */
class TextSubmitListener implements ActionListener
{
	final ValidationHost owner;

	TextSubmitListener(ValidationHost owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		final ValidationHost o = owner;
		if (o.isBusy() || ValidationHost.isLocked(o)) {
			return;
		}
		try {
			final String stripped = DialogUtil.strip(o.getInputText(), ' ');
			o.submit(stripped);
		} catch (NullPointerException ex) {
			// a missing value is ignored
		}
	}
}
