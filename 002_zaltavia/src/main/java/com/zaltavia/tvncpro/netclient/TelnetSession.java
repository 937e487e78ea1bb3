/*
 * Runs a telnet terminal window built through CtSessionAPI. One constructor takes only names; the
 * other also takes a Socket. Both build a ConfigMgr from the ConnectionConfig, or record state 4
 * when settings are missing. start runs only from state 1: it creates the terminal from the socket
 * or from a host string, starts it, sets up the scroll bar and icon, sets state 3, shows the
 * window and attaches SessionCloseListener. close stops and destroys the terminal and sets state
 * 10. The shared NetConnectionBase.flowFlag changes both branches of start and leaves the session
 * in state 5.
 */
package com.zaltavia.tvncpro.netclient;

import com.zaltavia.crosstie.term.ConfigMgr;
import com.zaltavia.crosstie.term.CtSessionAPI;
import com.zaltavia.crosstie.term.TermWin;
import com.zaltavia.crosstie.term.TermWinEx;
import com.zaltavia.tvncpro.nodegui.DebugLog;

import java.awt.Image;
import java.net.Socket;

import javax.swing.JFrame;

public final class TelnetSession extends NetConnectionBase
{

    public static void main(String[] args)
    {
    }

    /**
     * The base class receives the names, id and state flag; no socket is involved here.
     */
    public TelnetSession(Object v, String connectionName, String sessionName, int sessionID, boolean state, ConnectionConfig parameters)
    {
        super(v, connectionName, sessionName, sessionID, state);
        params = null;
        configMgr = null;
        termWin = null;
        icon = null;
        if(parameters == null)
        {
            setState(4);
            reportError(messages[1]);
            return;
        }
        params = parameters;
        // sn keeps the caller's connection name before the override below, so with state false and
        // connectionName "lab", createConfigMgr gets "lab" as the connection and messages[0] as
        // the session name.
        String sn = connectionName;
        // When state is false, both names become messages[0], which is non-empty, so the choice
        // below always picks it.
        if(!state)
            sessionName = connectionName = messages[0];
        String name = null;
        try
        {
            if(sessionName != null && sessionName.length() > 0)
                name = sessionName;
            else
                name = connectionName;
        }
        catch(NullPointerException _ex)
        {
            // The catch rethrows unchanged, so a NullPointerException still reaches the caller.
            throw _ex;
        }
        configMgr = CtSessionAPI.createConfigMgr(params.getProperties(), null, sn, name, new Integer(sessionID), params.getPrivateKey(), new Integer(params.getRows()), new Integer(params.getColumns()), new Integer(params.getColorDepth()));
    }

    /**
     * Same setup as the first constructor, but the base class gets the Socket, which start later
     * hands to the terminal.
     */
    public TelnetSession(Object v, String connectionName, String sessionName, int sessionID, Socket s, boolean state, ConnectionConfig parameters)
    {
        super(v, s, state);
        params = null;
        configMgr = null;
        termWin = null;
        icon = null;
        if(parameters == null)
        {
            setState(4);
            reportError(messages[1]);
            return;
        }
        params = parameters;
        String sn = connectionName;
        if(!state)
            sessionName = connectionName = messages[0];
        String name = null;
        try
        {
            if(sessionName != null && sessionName.length() > 0)
                name = sessionName;
            else
                name = connectionName;
        }
        catch(NullPointerException _ex)
        {
            throw _ex;
        }
        configMgr = CtSessionAPI.createConfigMgr(params.getProperties(), null, sn, name, new Integer(sessionID), params.getPrivateKey(), new Integer(params.getRows()), new Integer(params.getColumns()), new Integer(params.getColorDepth()));
    }

    /**
     * Returns termWin only when it is a JFrame; before start, after close, or for other TermWin
     * kinds it returns null.
     */
    public JFrame getFrame()
    {
        try
        {
            if(termWin == null)
                return null;
            if(termWin instanceof JFrame)
                return (JFrame)termWin;
            return null;
        }
        catch(NullPointerException _ex)
        {
            throw _ex;
        }
    }

    public void setIcon(Image ic)
    {
        icon = ic;
    }

    public Image getIcon()
    {
        return icon;
    }

    @Override
    public void start()
    {
        // flowFlag is read once, so both creation branches and the final state decision see the
        // same value.
        boolean trace = NetConnectionBase.flowFlag;
        if(getState() != 1)
            return;
        // A supplied socket is handed to the terminal directly.
        if(socket != null)
            termWin = CtSessionAPI.createCrosstieTermWinSession(configMgr, null, socket, params.getHost(), params.getUser(), params.getIdentityFile(), params.getQuality());
        // With no socket, or when trace is set, a terminal is built from a host string; this
        // replaces any socket-based terminal made just above.
        if(socket == null || trace)
        {
            String hostStr = null;
            // A non-empty host is preferred; host "" or null falls back to name.
            if(host != null && host.length() > 0)
                hostStr = host;
            else
                hostStr = name;
            termWin = CtSessionAPI.createCrosstieTermWinSession(configMgr, null, hostStr, params.getHost(), params.getUser(), params.getIdentityFile(), params.getQuality());
        }
        if(termWin != null)
        {
            termWin.start();
            if(termWin instanceof TermWinEx)
            {
                TermWinEx tw = (TermWinEx)termWin;
                // Stays false when params is null, so the bar is hidden.
                boolean showScroll = false;
                if(params != null)
                    showScroll = params.isCompressed();
                if(showScroll)
                    tw.showScrollBar();
                // With trace set the bar is hidden again even after being shown.
                if(!showScroll || trace)
                    tw.hideScrollBar();
            }
            if(icon != null && termWin instanceof JFrame)
                termWin.setIconImage(icon);
            // close acts only in state 3, so this must be set for the window to be torn down
            // later.
            setState(3);
            termWin.show();
            termWin.addWindowListener(new SessionCloseListener(this));
            // Success stops here unless trace is set; a null termWin or a set trace ends in state
            // 5.
            if(!trace)
                return;
        }
        setState(5);
    }

    @Override
    public void close()
    {
        try
        {
            // Only a started session (state 3) is torn down; any other state returns without
            // change.
            if(getState() != 3)
            {
                return;
            }
            else
            {
                // stop comes before destroy; termWin is cleared afterwards, so getFrame returns
                // null and focusWindow returns false.
                termWin.stop();
                termWin.destroy();
                setState(10);
                termWin = null;
                // Asks the JVM to collect the released terminal; the JVM is free to ignore the
                // request.
                System.gc();
                return;
            }
        }
        catch(NullPointerException _ex)
        {
            throw _ex;
        }
    }

    /**
     * Returns false when termWin is null, before start or after close, because the first call
     * throws a NullPointerException that is caught.
     */
    public boolean focusWindow()
    {
        try
        {
            termWin.setState(0);
            termWin.toFront();
            termWin.requestFocus();
            termWin.setVisible(true);
            return true;
        }
        catch(NullPointerException _ex)
        {
            return false;
        }
    }

    @Override
    protected void reportError(String errStr)
    {
        try
        {
            // Null messages are dropped; others get the messages[2] prefix.
            if(errStr != null)
                DebugLog.log(messages[2] + errStr);
            return;
        }
        catch(NullPointerException _ex)
        {
            throw _ex;
        }
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String s)
    {
        char[] cs = s.toCharArray();
        for(int i = 0; i < cs.length; i++)
        {
            int key;
            // Position i uses key i % 5, so the sixth character reuses the first key.
            switch(i % 5)
            {
            case 0:
                key = 104;
                break;
            case 1:
                key = 61;
                break;
            case 2:
                key = 108;
                break;
            case 3:
                key = 7;
                break;
            default:
                key = 105;
                break;
            }
            cs[i] = (char)(cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    private static final boolean debug3 = false;
    private static final boolean secure = false;
    private static final boolean verbose = false;
    private static final String defaultValue = "telnet";
    protected ConnectionConfig params;
    protected ConfigMgr configMgr;
    /**
     * Null until start succeeds and again after close; getFrame and focusWindow depend on that.
     */
    protected TermWin termWin;
    private Image icon;
    /**
     * Index 0 replaces both names when state is false, index 1 is logged when settings are
     * missing, and index 2 prefixes log lines.
     */
    private static final String messages[] = {
        "localhost", "No settings for the telnet session", "Telnet session: "
    };

}
