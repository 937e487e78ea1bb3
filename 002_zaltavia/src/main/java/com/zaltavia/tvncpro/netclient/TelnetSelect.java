/*
 * Opens a select session in its own frame through CtSessionAPI. The constructor turns the
 * ConnectionConfig into a ConfigMgr, or records state 4 when no settings are given. start runs
 * only from state 1: it creates the frame, sets state 3 and attaches SelectCloseListener, which
 * moves the session to state 10 when the window closes. close hides and disposes a started frame.
 * If frame creation fails, or the shared flowFlag is set, the session ends in state 5.
 */
package com.zaltavia.tvncpro.netclient;

import com.zaltavia.crosstie.term.ConfigMgr;
import com.zaltavia.crosstie.term.CtSessionAPI;
import com.zaltavia.tvncpro.nodegui.DebugLog;

import java.awt.Image;

import javax.swing.JFrame;

public class TelnetSelect extends NetConnectionBase
{

    public static void main(String[] args)
    {
    }

    /**
     * With null parameters it records state 4, logs messages[1] and leaves configMgr null.
     */
    public TelnetSelect(String connectionName, String sessionName, int sessionID, ConnectionConfig parameters)
    {
        params = null;
        configMgr = null;
        frame = null;
        icon = null;
        if(parameters == null)
        {
            setState(4);
            reportError(messages[1]);
            return;
        }
        params = parameters;
        String name = null;
        // A non-empty sessionName wins; null or "" falls back to connectionName.
        if(sessionName != null && sessionName.length() > 0)
            name = sessionName;
        else
            name = connectionName;
        // Row, column and colour-depth values are boxed because createConfigMgr takes them as
        // Integer objects.
        configMgr = CtSessionAPI.createConfigMgr(params.getProperties(), null, connectionName, name, new Integer(sessionID), params.getPrivateKey(), new Integer(params.getRows()), new Integer(params.getColumns()), new Integer(params.getColorDepth()));
    }

    public JFrame getFrame()
    {
        return frame;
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
        // Only a session in state 1 may start; a second call after success finds state 3 and
        // returns.
        if(getState() != 1)
            return;
        frame = CtSessionAPI.createCrosstieSelectSession(icon, configMgr, params.getIdentityFile(), name, params.getHost(), params.getUser(), params.getQuality());
        // A null frame skips this block and ends in state 5.
        if(frame != null)
        {
            setState(3);
            if(icon != null)
                frame.setIconImage(icon);
            frame.addWindowListener(new SelectCloseListener(this));
            // With flowFlag clear, success stops here in state 3; when the flag is set, execution
            // falls through to state 5 even though the frame exists.
            if(!NetConnectionBase.flowFlag)
                return;
        }
        setState(5);
    }

    @Override
    public void close()
    {
        // Only a started session (state 3) is closed; hide runs before dispose.
        if(getState() != 3)
            return;
        frame.hide();
        frame.dispose();
        setState(10);
    }

    @Override
    protected void reportError(String errStr)
    {
        // Null messages are dropped; others get the messages[0] prefix.
        if(errStr != null)
            DebugLog.log(messages[0] + errStr);
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String s)
    {
        char[] cs = s.toCharArray();
        for(int i = 0; i < cs.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 71;
                break;
            case 1:
                key = 15;
                break;
            case 2:
                key = 100;
                break;
            case 3:
                key = 119;
                break;
            default:
                key = 34;
                break;
            }
            cs[i] = (char)(cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    private static final boolean debug2 = false;
    private static final String title = "Select Session";
    private ConnectionConfig params;
    private ConfigMgr configMgr;
    private JFrame frame;
    private Image icon;
    /**
     * Index 0 prefixes log lines; index 1 is logged when the constructor receives no settings.
     */
    private static final String messages[] = {
        "Select session: ", "No settings for the select session"
    };

}
