/*
 * Opens a select-style terminal session in a JFrame and tracks it through the inherited Stateful
 * states. The constructor turns the SessionConfig into a ConfigMgr, or logs an error and sets
 * state 4 when the config is null. connect builds the frame only from state 1, and disconnect
 * tears it down only from state 3. Teardown disposes the frame at once when on the event thread
 * and also queues a TelnetSelectRunner.
 */
package com.zaltavia.tvncpro.netclient;

import com.zaltavia.crosstie.term.ConfigMgr;
import com.zaltavia.crosstie.term.CtSessionAPI;
import com.zaltavia.tvncpro.nodegui.DebugLog;
import com.zaltavia.tvncpro.nodegui.DialogUtil;

import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class TelnetSelect extends Stateful
{
	private static final boolean debugEnabled=false;

	private static final String[] messages=new String[2];
	private static final String title=decode("");

	static
	{
		messages[0]=decode("");
		messages[1]=decode("");
	}

	private SessionConfig config=null;
	private ConfigMgr configMgr=null;
	private JFrame frame=null;
	private Image icon=null;

	public TelnetSelect(String serverAddress, String alias, int port, SessionConfig config)
	{
		if (config==null)
		{
			reportError(messages[1]);
			setState(4);
		}
		else
		{
			this.config=config;
			this.host=serverAddress;
			String sessionAlias=null;

			try
			{
				// A null or empty alias falls back to the server address.
				sessionAlias=(alias==null || alias.length()<=0)? serverAddress:alias;
			}
			catch (NullPointerException t)
			{
				throw t;
			}

			configMgr=CtSessionAPI.createConfigMgr(config.getProperties(), null, serverAddress, sessionAlias, new Integer(port), config.getPassword(), new Integer(config.getRows()), new Integer(config.getColumns()), new Integer(config.getLineSpacing()));
		}
	}

	public JFrame getFrame()
	{
		return frame;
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
		try
		{
			if (1==getState())
			{
				// Runs only from state 1; setIcon must be called before this for the icon to reach
				// the frame.
				frame=CtSessionAPI.createCrosstieSelectSession(icon, configMgr, config.getCommand(), host, config.getHost(), config.getUserName(), config.getScrollbackSize());

				if (frame!=null)
				{
					setState(3);

					if (icon!=null)
					{
						frame.setIconImage(icon);
					}

					frame.addWindowListener(new TelnetSelectWindowCloser(this));

					// Even after a frame is built, a set Stateful.flowFlag moves the state from 3
					// to 5.
					if (Stateful.flowFlag)
					{
						setState(5);
					}
				}
				else
				{
					// No frame was returned, so the session goes straight to state 5.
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
				hideFrame();
				setState(10);
			}
		}
		catch (NullPointerException t)
		{
			throw t;
		}
	}

	private void hideFrame()
	{
		try
		{
			// On the event thread the frame is disposed now; a TelnetSelectRunner is queued in
			// every case, whichever thread calls.
			if (SwingUtilities.isEventDispatchThread())
			{
				disposeFrame();
			}
		}
		catch (NullPointerException t)
		{
			throw t;
		}

		DialogUtil.invokeLater(new TelnetSelectRunner(this));
	}

	private void disposeFrame()
	{
		try
		{
			// A null frame ends in the caught NullPointerException, so this does nothing before a
			// frame exists.
			frame.hide();
			frame.dispose();
		}
		catch (NullPointerException t)
		{}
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
				// Null messages are dropped; others are logged after the messages[0] prefix.
				DebugLog.log(messages[0]+message);
			}
		}
		catch (NullPointerException t)
		{
			throw t;
		}
	}

	static void disposeFrameOf(TelnetSelect select)
	{
		// Lets other classes in this package reach the private disposeFrame.
		select.disposeFrame();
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
					key=32;
					break;

				case 1:
					key=38;
					break;

				case 2:
					key=38;
					break;

				case 3:
					key=92;
					break;

				default:
					key=66;
					break;
			}

			chars[i]=(char)(chars[i]^key);
		}

		return new String(chars).intern();
	}
}
