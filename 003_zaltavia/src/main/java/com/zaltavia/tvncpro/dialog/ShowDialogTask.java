package com.zaltavia.tvncpro.dialog;

/*
 * Shows the wait dialog when run on the event dispatch thread.
 */
final class ShowDialogTask implements Runnable
{
	@Override
	public void run()
	{
		WaitDialog.showDialog();
	}
}
