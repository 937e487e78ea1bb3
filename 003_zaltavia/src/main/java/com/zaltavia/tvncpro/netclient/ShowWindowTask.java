/*
 * Deferred task that TelnetSession queues through DialogUtil.invokeLater to show its terminal
 * window; a null window is ignored.
 */
package com.zaltavia.tvncpro.netclient;

import com.zaltavia.crosstie.term.TermWin;

class ShowWindowTask implements Runnable
{
	final TermWin win;
	final TelnetSession session;




	ShowWindowTask(TelnetSession session, TermWin win)
	{
		this.session=session;
		this.win=win;
	}

	@Override
	public void run()
	{
		try
		{
			win.show();
		}
		catch (NullPointerException t)
		{}
	}
}
