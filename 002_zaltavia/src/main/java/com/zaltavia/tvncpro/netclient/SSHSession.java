package com.zaltavia.tvncpro.netclient;

import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.zaltavia.crosstie.term.ConfigMgr;
import com.zaltavia.crosstie.term.CtSessionAPI;
import com.zaltavia.crosstie.term.TermWin;
import com.zaltavia.crosstie.term.TermWinEx;
import com.zaltavia.tvncpro.nodegui.DebugLog;
import com.zaltavia.tvncpro.nodegui.DialogUtil;

import java.awt.Image;
import java.io.IOException;

import javax.swing.JFrame;

public final class SSHSession extends NetConnectionBase
{

    public SSHSession(Object v, String connectionName, String host, int port, boolean state, ConnectionConfig parameters)
    {
        super(v, connectionName, host, port, state);
        if(parameters == null)
        {
            setState(4);
            reportError(messages[1]);
            return;
        }
        settings = parameters;
        configMgr = CtSessionAPI.createConfigMgr(settings.getProperties(), null, connectionName, host, new Integer(port), null, new Integer(settings.getRows()), new Integer(settings.getColumns()), new Integer(settings.getColorDepth()));
    }

    public JFrame getFrame()
    {
        return termWin instanceof JFrame ? (JFrame)termWin : null;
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
        if(getState() != 1)
            return;
        setState(2);
        SshUserInfo userInfo = new SshUserInfo(this);
        String user = settings.getUser();
        try
        {
            session = new JSch().getSession(user == null || user.length() == 0 ? System.getProperty("user.name") : user, host, port);
            session.setUserInfo(userInfo);
            session.connect(timeout);
            channel = (ChannelShell)session.openChannel(messages[3]);
            channel.setPtyType(configMgr.getProtocolProperties().getProperty(ConfigMgr.terminalKey));
            channel.setPtySize(settings.getColumns(), settings.getRows(), 0, 0);
            termWin = CtSessionAPI.createCrosstieTermWinSession(configMgr, null, channel.getOutputStream(), channel.getInputStream(), null, null, null);
            channel.connect(timeout);
        }
        catch(JSchException | IOException e)
        {
            reportError(e.getMessage());
            userInfo.showMessage(messages[2] + host + ": " + e.getMessage());
            disconnect();
            setState(5);
            return;
        }
        termWin.start();
        if(termWin instanceof TermWinEx)
        {
            if(settings.isCompressed())
                ((TermWinEx)termWin).showScrollBar();
            else
                ((TermWinEx)termWin).hideScrollBar();
        }
        if(icon != null)
            termWin.setIconImage(icon);
        setState(3);
        termWin.addWindowListener(new SSHCloseListener(this));
        DialogUtil.invokeLater(new ShowSshWindowTask(this, termWin));
    }

    @Override
    public void close()
    {
        if(getState() != 3)
            return;
        termWin.stop();
        termWin.destroy();
        setState(10);
        termWin = null;
    }

    @Override
    protected void setState(int state)
    {
        super.setState(state);
        if(state == 10)
            disconnect();
    }

    private void disconnect()
    {
        if(channel != null)
            channel.disconnect();
        if(session != null)
            session.disconnect();
    }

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
        if(errStr != null)
            DebugLog.log(messages[0] + errStr);
    }

    private static final int timeout = 30000;
    ConnectionConfig settings;
    private ConfigMgr configMgr;
    private TermWin termWin;
    private Image icon;
    private Session session;
    private ChannelShell channel;
    private static final String messages[] = {
        "SSH session: ", "No settings for the SSH session", "Cannot open a secure session on ", "shell"
    };
}
