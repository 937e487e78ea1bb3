/*
 * Deferred task that shows a terminal window when run; it only holds the session, and a null
 * window is ignored through the caught NullPointerException.
 */
package com.zaltavia.tvncpro.netclient;

import com.zaltavia.crosstie.term.TermWin;

class ShowSshWindowTask implements Runnable
{
	final TermWin win;
	final SSHSession session;




	ShowSshWindowTask(SSHSession session, TermWin win)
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
