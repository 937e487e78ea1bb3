/*
 * Runs a terminal session in a TermWin window, either over a socket that already exists or by
 * connecting to a name or address, and tracks it through the inherited Stateful states. The
 * constructors turn the SessionConfig into a ConfigMgr; a null config logs an error and sets state
 * 4. connect works only from state 1: it builds and starts the window, applies the scroll bar and
 * icon, sets state 3, shows the window on the event thread and attaches a TelnetWindowCloser.
 * disconnect, only from state 3, stops and destroys the window and sets state 10. showWindow
 * brings the window forward directly on the event thread, otherwise through a queued
 * TelnetSessionRunner.
 */
package com.zaltavia.tvncpro.netclient;

import com.zaltavia.crosstie.term.ConfigMgr;
import com.zaltavia.crosstie.term.CtSessionAPI;
import com.zaltavia.crosstie.term.TermWin;
import com.zaltavia.crosstie.term.TermWinEx;
import com.zaltavia.tvncpro.nodegui.DebugLog;
import com.zaltavia.tvncpro.nodegui.DialogUtil;

import java.awt.Frame;
import java.awt.Image;
import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public final class TelnetSession extends Stateful
{
	private static final boolean debugEnabled=false;
	private static final boolean traceEnabled=false;
	private static final boolean useDefaults=false;
	protected TermWin termWin=null;
	protected ConfigMgr configMgr=null;
	protected SessionConfig config=null;
	private Image icon=null;
	private static final String[] messages=new String[3];
	private static final String sessionType=decode("");

	static
	{
		messages[0]=decode("");
		messages[1]=decode("");
		messages[2]=decode("");
	}

	public TelnetSession(Object guiHost, String serverAddress, String alias, int port, boolean encrypted, SessionConfig config)
	{
		super(guiHost, serverAddress, alias, port, encrypted);

		if (config==null)
		{
			reportError(messages[0]);
			setState(4);
		}
		else
		{
			this.config=config;
			String hostAddress=serverAddress;
			// Reassigns only the local parameter; the superclass already received the original
			// address. When not encrypted, both this and the alias become messages[1].
			serverAddress=encrypted? serverAddress:messages[1];
			alias=encrypted? alias:serverAddress;
			String sessionAlias=null;

			try
			{
				sessionAlias=(alias==null||alias.length()<=0)? serverAddress:alias;
			}
			catch (NullPointerException t)
			{
				throw t;
			}

			// The ConfigMgr always receives the original address saved in hostAddress, not the
			// replaced one.
			configMgr=CtSessionAPI.createConfigMgr(config.getProperties(), null, hostAddress, sessionAlias, new Integer(port), config.getPassword(), new Integer(config.getRows()), new Integer(config.getColumns()), new Integer(config.getLineSpacing()));
		}
	}

	/**
	 * Same setup as the other constructor, but the superclass is given an existing socket instead
	 * of an address and port.
	 */
	public TelnetSession(Object guiHost, String serverAddress, String alias, int port, Socket s, boolean encrypted, SessionConfig config)
	{
		super(guiHost, s, encrypted);

		if (config==null)
		{
			reportError(messages[0]);
			setState(4);
		}
		else
		{
			this.config=config;
			String hostAddress=serverAddress;
			serverAddress=encrypted? serverAddress:messages[1];
			alias=encrypted? alias:serverAddress;
			String sessionAlias=null;

			try
			{
				sessionAlias=(alias==null||alias.length()<=0)? serverAddress:alias;
			}
			catch (NullPointerException t)
			{
				throw t;
			}

			configMgr=CtSessionAPI.createConfigMgr(config.getProperties(), null, hostAddress, sessionAlias, new Integer(port), config.getPassword(), new Integer(config.getRows()), new Integer(config.getColumns()), new Integer(config.getLineSpacing()));
		}
	}

	public JFrame getFrame()
	{
		try
		{
			// Null before connect or after disconnect, and also when the window is not a JFrame.
			if (termWin!=null)
			{
				if (termWin instanceof JFrame)
				{
					return (JFrame)termWin;
				}
			}

			return null;
		}
		catch (NullPointerException t)
		{
			throw t;
		}
	}

	public void setIcon(Image icon)
	{
		this.icon=icon;
	}

	public Image getIcon()
	{
		return icon;
	}

	@Override
	public void connect()
	{
		// Read once so every branch below sees the same value, even if the shared flag changes
		// during the call.
		boolean flowFlag=Stateful.flowFlag;

		try
		{
			if (1==getState())
			{
				try
				{
					if (socket!=null)
					{
						termWin=CtSessionAPI.createCrosstieTermWinSession(configMgr, null, socket, config.getHost(), config.getUserName(), config.getCommand(), config.getScrollbackSize());
					}
				}
				catch (NullPointerException t)
				{
					throw t;
				}

				// With flowFlag set, this replaces a window already built over the socket with one
				// opened by name, or by serverAddress when the name is null or empty.
				if (socket==null || flowFlag)
				{
					termWin=CtSessionAPI.createCrosstieTermWinSession(configMgr, null, ((name==null || name.length()<=0)? serverAddress:name), config.getHost(), config.getUserName(), config.getCommand(), config.getScrollbackSize());
				}

				if (termWin!=null)
				{
					termWin.start();

					if (termWin instanceof TermWinEx)
					{
						TermWinEx termWinEx=(TermWinEx)termWin;
						boolean scrollbarVisible=(config!=null) && config.isScrollBarVisible();

						try
						{
							if (scrollbarVisible)
							{
								termWinEx.showScrollBar();

								// With flowFlag the scroll bar is shown and then hidden again, so
								// it ends hidden.
								if (flowFlag)
								{
									termWinEx.hideScrollBar();
								}
							}
							else
							{
								termWinEx.hideScrollBar();
							}
						}
						catch (NullPointerException t)
						{
							throw t;
						}
					}

					try
					{
						if (icon!=null && termWin instanceof JFrame)
						{
							termWin.setIconImage(icon);
						}
					}
					catch (NullPointerException t)
					{
						throw t;
					}

					// State 3 is set before the window is shown and before the closer listener is
					// added.
					setState(3);

					if (SwingUtilities.isEventDispatchThread())
					{
						// With flowFlag a ShowWindowTask is queued as well, so the window is shown
						// a second time later on the event thread.
						termWin.show();

						if (flowFlag)
						{
							TermWin win=termWin;
							DialogUtil.invokeLater(new ShowWindowTask(this, win));
						}
					}
					else
					{
						TermWin win=termWin;
						DialogUtil.invokeLater(new ShowWindowTask(this, win));
					}

					termWin.addWindowListener(new TelnetWindowCloser(this));

					if (flowFlag)
					{
						// As in TelnetSelect, flowFlag moves a started session from state 3 to 5.
						setState(5);
					}
				}
				else
				{
					setState(5);
				}
			}
		}
		catch (NullPointerException t)
		{
			throw t;
		}
	}

	@Override
	public void disconnect()
	{
		try
		{
			if (3==getState())
			{
				// The window is stopped before it is destroyed; the field is then cleared so
				// getFrame returns null and the window can be collected, which System.gc only
				// requests.
				termWin.stop();
				termWin.destroy();

				setState(10);
				termWin=null;
				System.gc();
			}
		}
		catch (NullPointerException t)
		{
			throw t;
		}
	}

	private boolean bringWindowToFront()
	{
		try
		{
			// Restores an iconified window before raising and focusing it; a null termWin ends in
			// the caught NullPointerException and yields false.
			termWin.setState(Frame.NORMAL);
			termWin.toFront();
			termWin.requestFocus();
			termWin.setVisible(true);

			return true;
		}
		catch (NullPointerException t)
		{
			return false;
		}
	}

	public boolean showWindow()
	{
		boolean showResult=true;

		try
		{
			/* running from AWT event dispatch thread - no transferring to runner class needed */
			if (SwingUtilities.isEventDispatchThread())
			{
				showResult=bringWindowToFront();
			}
			else
			{
				// The outcome is not known here, so showResult stays true whatever the queued
				// runner does.
				DialogUtil.invokeLater(new TelnetSessionRunner(this));
			}
		}
		catch (NullPointerException t)
		{
			throw t;
		}

		return showResult;
	}

	public static void main(String[] args)
	{
	}

	@Override
	protected void reportError(String message)
	{
		try
		{
			if (message!=null)
			{
				DebugLog.log(messages[2]+message);
			}
		}
		catch (NullPointerException t)
		{
			throw t;
		}
	}

	static boolean bringWindowToFrontOf(TelnetSession session)
	{
		// Lets other classes in this package reach the private bringWindowToFront.
		return session.bringWindowToFront();
	}

	// strings are stored XOR-masked with a five-value key
	private static String decode(String str)
	{
		char[] chars=str.toCharArray();

		for (int i=0; i<chars.length; i++)
		{
			int key;

			switch (i%5)
			{
				case 0:
					key=67;
					break;

				case 1:
					key=5;
					break;

				case 2:
					key=93;
					break;

				case 3:
					key=43;
					break;

				default:
					key=116;
					break;
			}

			chars[i]=(char)(chars[i]^key);
		}

		return new String(chars).intern();
	}
}
