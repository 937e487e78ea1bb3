/*
 * Wraps a frame made by CtSessionAPI.createCrosstieSelectSession as a NetClientSession. The
 * constructor turns the ConnectionSettings into a ConfigMgr; start builds the frame from it only
 * at state 1, and stop tears the frame down only at state 3. An icon must be set before start to
 * be passed in and applied to the frame.
 */
package com.zaltavia.tvncpro.netclient;

import com.zaltavia.crosstie.term.ConfigMgr;
import com.zaltavia.crosstie.term.CtSessionAPI;
import com.zaltavia.tvncpro.nodegui.DialogUtil;
import com.zaltavia.tvncpro.nodegui.DebugLog;

import java.awt.Image;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class TelnetSelect extends NetClientSession
{
	private static final boolean debug = false;
	private ConnectionSettings settings = null;
    private ConfigMgr  configMgr = null;
    private JFrame          frame = null;
    private Image             icon = null;
	public static void main(String[] args)
	{
	}
    public TelnetSelect(String          host,
                        String       title,
                        int      portNumber,
                        ConnectionSettings    connSettings)
    {
        // Without settings the session is left at state 4 with no ConfigMgr, so start, which
        // requires state 1, does nothing.
        if(connSettings == null)
		{
			log(messages[1]);
			setState(4);
			return;
		}
		settings = connSettings;
        // A null or empty title falls back to the host text.
        configMgr =
            CtSessionAPI.createConfigMgr(settings.getProperties(),
                                         null, host,
                                         (title == null || title.length() <= 0)? host : title,
                                         new Integer(portNumber),
                                         settings.getHost(),
                                         new Integer(settings.getRows()),
                                         new Integer(settings.getColumns()),
                                         new Integer(settings.getHistoryLines()));
    }
    public JFrame getFrame()
    {
        return frame;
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
        frame =
            CtSessionAPI.createCrosstieSelectSession(icon, configMgr,
													 settings.getTitle(),
                                                     connectionName,
                                                     settings.getName(),
                                                     settings.getUser(),
                                                     settings.getBufferSize() );
		// A frame moves the state to 3 and gets a WindowCloseListener; a null frame sets state 5.
		if (frame != null)
		{
			setState(3);
            if(icon != null)
            {
                frame.setIconImage(icon);
            }
            frame.addWindowListener(new WindowCloseListener(this));
		}
		else
		{
			setState(5);
		}
	}
	private void disposeFrame()
	{
		// Catching NullPointerException lets this run before start or after a failed start, while
		// frame is still null.
		try
		{
			frame.hide();
			frame.dispose();
		}
		catch(NullPointerException e)
		{
		}
	}
	// Lets the helper classes of this package reach the private method.
	static void disposeFrame(TelnetSelect select)
	{
		select.disposeFrame();
	}
    @Override
    public void stop()
	{
		// Acts only at state 3; moving to 10 makes a repeated stop do nothing.
		if (getState() == 3)
        {
			hideFrameSafely();
			setState(10);
		}
	}
	private void hideFrameSafely()
	{
		// On the event dispatch thread the frame is disposed at once; a HideFrameTask for this
		// session is queued through DialogUtil.runLater on every call.
		if(SwingUtilities.isEventDispatchThread())
		{
			disposeFrame();
        }
		DialogUtil.runLater(new HideFrameTask(this));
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
		// Same per-index five-mask XOR as in ConnectionSettings, with its own masks.
		char[] chars = text.toCharArray();
		for(int i = 0; i < chars.length; i++)
		{
			int mask;
			switch(i % 5)
			{
				case 0:
					mask = 30;
					break;
				case 1:
					mask = 99;
					break;
				case 2:
					mask = 86;
					break;
				case 3:
					mask = 115;
					break;
				default:
					mask = 59;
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
		decode("")
	};
	
}
