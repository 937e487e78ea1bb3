/*
 * Forwards SSH session status changes to a TunnelConnection. Null events are ignored. Status codes
 * 4 through 8 go first to TunnelConnection.handleStatus and then the session goes to
 * handleSession; codes 9 through 11 reach only handleSession, and any other code is dropped.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SSHSession;
import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

class SshStatusListener implements SessionListener
{
    SshStatusListener(TunnelConnection vncconn, SSHSession sshSession)
    {
        owner=vncconn;
        session=sshSession;
    }

    @Override
    public void handleEvent(ValueChangedEvent arg)
    {
        if (arg==null) return;

        int status=arg.getValue();
        switch(status) 
        {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                TunnelConnection.handleStatus(owner,status);
                TunnelConnection.handleSession(owner,session);
                break;
            case 9:
            case 10:
            case 11:
                TunnelConnection.handleSession(owner,session);
                break;
            default:
                break;
        }
    }

    final TunnelConnection owner;
    final SSHSession session;
}
