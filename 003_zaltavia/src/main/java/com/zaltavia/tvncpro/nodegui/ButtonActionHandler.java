/*
 * Turns a button click into two outcome flags on a ConfigPanel, called finished and accepted. OK
 * sets both to true. Cancel, Close and Exit set finished and clear accepted. Any other source
 * clears both.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonActionHandler implements ActionListener
{
	final ConfigPanel panel;

	public ButtonActionHandler(final ConfigPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		// ErrorReporter.resultCode is read once, before the null check. Non-zero makes a matched
		// branch fall through to the reset below, so OK with resultCode 3 ends with finished and
		// accepted both false.
		final int resultCode = ErrorReporter.resultCode;

		if (null == e) return;
		Object o = e.getSource();
		// A matched branch ends here unless resultCode is non-zero
		if (o == ConfigPanel.accessOkButton(panel))
		{
			ConfigPanel.accessSetFinished(panel,true);
			ConfigPanel.accessSetAccepted(panel,true);
			if (resultCode == 0) return;
		}
		if ((o == ConfigPanel.accessCancelButton(panel)) || (o == ConfigPanel.accessCloseButton(panel)) || (o == ConfigPanel.accessExitButton(panel)))
		{
			ConfigPanel.accessSetFinished(panel,true);
			ConfigPanel.accessSetAccepted(panel,false);
			if (resultCode == 0) return;
		}
		ConfigPanel.accessSetFinished(panel,false);
		ConfigPanel.accessSetAccepted(panel,false);
	}
}
