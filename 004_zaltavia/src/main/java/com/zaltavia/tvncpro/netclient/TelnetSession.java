/*
 * Runs a terminal window from CtSessionAPI.createCrosstieTermWinSession as a NetClientSession,
 * built either from a name and port or from an existing Socket, each handed to the superclass.
 * Both constructors turn the ConnectionSettings into a ConfigMgr. start, allowed only at state 1,
 * builds and starts the TermWin, applies the scroll bar and icon, and shows it on the event
 * dispatch thread; stop, only at state 3, stops and destroys it. showWindowSafely brings an
 * existing window forward from any thread.
 */
package com.zaltavia.tvncpro.netclient;

import com.zaltavia.crosstie.term.ConfigMgr;
import com.zaltavia.crosstie.term.CtSessionAPI;
import com.zaltavia.crosstie.term.TermWin;
import com.zaltavia.crosstie.term.TermWinEx;
import com.zaltavia.tvncpro.nodegui.DialogUtil;
import com.zaltavia.tvncpro.nodegui.DebugLog;

import java.awt.Image;
import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public final class TelnetSession extends NetClientSession	{

	private static final boolean debug   = false;
	private static final boolean verbose = false;
	
	private static final boolean secure = false;

	protected ConnectionSettings	settings	= null;
	protected ConfigMgr	configMgr	= null;
	protected TermWin	termWin		= null;

	private Image icon = null;

    public static void main(String[] args) {
    }
    
    public TelnetSession(Object        windower, 
						 String connectionName,
						 String            title,
                         int          portNumber,
						 boolean      useLabelTrue,
						 ConnectionSettings        connSettings)
	{
		super(windower, connectionName, title, portNumber, useLabelTrue);
		// Without settings the session stays at state 4 with no ConfigMgr, so start, which
		// requires state 1, does nothing.
		if(connSettings == null)
		{
			log(messages[2]);
			setState(4);
			return;
		}
		settings = connSettings;
		String originalConnectionName = connectionName;
		// Only the local parameters are replaced by messages[1]; the original name still goes to
		// createConfigMgr as its third argument.
		if(!useLabelTrue)
		{
			connectionName = messages[1];
			title = connectionName;
		}
		// A null or empty title falls back to the connection name.
		configMgr =
            CtSessionAPI.createConfigMgr(settings.getProperties(),
                                         null, originalConnectionName,
                                         (title == null ||
                                          title.length() <= 0) ?
                                         connectionName : title,
                                         new Integer(portNumber),
                                         settings.getHost(),
                                         new Integer(settings.getRows()),
                                         new Integer(settings.getColumns()),
                                         new Integer(settings.getHistoryLines()));
    }
    public TelnetSession(Object         windower,
						 String  connectionName,
						 String             title,
                         int           portNumber,
						 Socket             sock,
						 boolean       useLabelTrue,
						 ConnectionSettings         connSettings)
	{
		// Same setup as the other constructor, but the superclass receives the Socket instead of
		// name, title and port.
		super(windower, sock, useLabelTrue);
		if(connSettings == null)
		{
			log(messages[2]);
			setState(4);
			return;
		}
		settings = connSettings;
		String originalConnectionName = connectionName;
		if(!useLabelTrue)
		{
			connectionName = messages[1];
			title = connectionName;
		}
		configMgr =
            CtSessionAPI.createConfigMgr(settings.getProperties(),
                                         null, originalConnectionName,
                                         (title == null ||
                                          title.length() <= 0) ?
                                         connectionName : title,
                                         new Integer(portNumber),
                                         settings.getHost(),
                                         new Integer(settings.getRows()),
                                         new Integer(settings.getColumns()),
                                         new Integer(settings.getHistoryLines()));
    }
    public JFrame getFrame()
    {
        JFrame retval = null;
        // Null before start, after stop, or when the TermWin is not a JFrame.
        if(termWin != null && termWin instanceof JFrame)
        {
            retval = (JFrame) termWin;
        }
        return retval;
    }
    public void setIcon(Image arg)
    {
        icon = arg;
    }
    public Image getIcon()
    {
        return icon;
    }
    @Override
    public void start()
	{
		if(getState() != 1) return;
        // A non-null inherited connection is passed as is; otherwise the window gets the title, or
        // the connectionName field when the title is null or empty.
        if(connection != null)
        {
            termWin =
                CtSessionAPI.createCrosstieTermWinSession(
						configMgr,
						null,
                        connection,
						settings.getName(),
						settings.getUser(),
						settings.getTitle(),
						settings.getBufferSize()
				);
        }
		else
		{
			String  	connectionName =
				(title == null || title.length() <= 0) ?
                this.connectionName : title;
            termWin =
                CtSessionAPI.createCrosstieTermWinSession(
						configMgr, null,
                        connectionName,
						settings.getName(),
						settings.getUser(),
						settings.getTitle(),
						settings.getBufferSize()
					);
		}
		if (termWin != null)
		{
            // The window is started before the scroll bar and icon are applied; the scroll bar
            // follows isScrollBar only for TermWinEx windows, and the icon is set only for JFrame
            // windows.
            termWin.start();
			if(termWin instanceof TermWinEx)
			{
                TermWinEx tWx = (TermWinEx) termWin;
				boolean showScrollBarTrue = false;
				if(settings != null)
				{
					showScrollBarTrue =
						settings.isScrollBar();
				}
				if(showScrollBarTrue)
				{
					tWx.showScrollBar();
				}
				else
				{
					tWx.hideScrollBar();
				}
			}

            if(icon != null)
            {
                if(termWin instanceof JFrame)
                {
                    termWin.setIconImage(icon);
                }
            }
            setState(3);
            if(SwingUtilities.isEventDispatchThread())
            {
                termWin.show();
            }
            else
            {
                DialogUtil.runLater(new ShowWindowTask(this, termWin));
            }
            termWin.addWindowListener(new SessionWindowListener(this));
        }
		else
		{
			setState(5);
		}
    }
    @Override
    public void stop()
	{
		if (getState() == 3) 
        {
            // The window is stopped, then destroyed; clearing termWin makes getFrame return null,
            // and with the move to 10 a repeated stop does nothing.
            termWin.stop();
            termWin.destroy();
            setState(10);
            termWin = null;
			System.gc();
		}
	}
	
	private boolean showWindow()
	{
		boolean retval = false;
		try
		{
			// Sets the NORMAL frame state, then raises, focuses and shows the window; a null
			// termWin ends in false through the caught exception.
			termWin.setState(JFrame.NORMAL);
			termWin.toFront();
			termWin.requestFocus();
			termWin.setVisible(true);
			retval = true;
		}
		catch(NullPointerException e)
		{
		}
		return retval;
	}

	// Lets the helper classes of this package reach the private method.
	static boolean showWindow(TelnetSession session)
	{
		return session.showWindow();
	}

	public boolean showWindowSafely()
	{
		// The returned result is real only on the event dispatch thread; elsewhere a
		// ShowWindowRunnable is queued and true is returned before it runs.
		if(SwingUtilities.isEventDispatchThread())
		{
			return showWindow();
		}
		DialogUtil.runLater(new ShowWindowRunnable(this));
		return true;
	}
	@Override
	protected void log(String arg)
	{
        // Null messages are dropped; others go to DebugLog after the messages[0] prefix.
        if (arg != null)
            DebugLog.log(messages[0]+arg);
	}

	// Strings are kept XOR-masked and unmasked when the class loads.
	private static String decode(String text)
	{
		// Same per-index five-mask XOR as the other classes here, with its own masks; index 6 uses
		// the second.
		char[] chars = text.toCharArray();
		for(int i = 0; i < chars.length; i++)
		{
			int mask;
			switch(i % 5)
			{
				case 0:
					mask = 121;
					break;
				case 1:
					mask = 78;
					break;
				case 2:
					mask = 106;
					break;
				case 3:
					mask = 42;
					break;
				default:
					mask = 31;
					break;
			}
			chars[i] = (char)(chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
	
	private static final String label =
		decode("");
	private static final String[] messages =
	{
		decode(""),
		decode(""),
		decode("")
	};
	
}
