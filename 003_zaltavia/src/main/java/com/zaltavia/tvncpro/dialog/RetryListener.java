package com.zaltavia.tvncpro.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener responds to clicks of the retry button by stopping
 * the current timer, clearing the dialog and starting the timer again with
 * the wait message shown.
 */
final class RetryListener implements ActionListener
{
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		WaitDialog.abort();
		WaitDialog dialog = WaitDialog.getInstance();
		dialog.reset();
		WaitDialog.restartTimer();
		dialog.setMessage(WaitDialog.getWaitMessage());
	}
}
