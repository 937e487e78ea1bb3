package com.zaltavia.tvncpro.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener responds to the cancel button by stopping the timer,
 * clearing the dialog and hiding its window.
 */
final class CancelListener implements ActionListener
{
	@Override
	public void actionPerformed(ActionEvent ev)
	{
		WaitDialog.abort();
		WaitDialog dialog = WaitDialog.getInstance();
		dialog.reset();
		WaitDialog.getWindow().hide();
	}
}
