/*
 * Watches an SSHSession's window and sets the session to state 10 once the window-closed event
 * arrives.
 */
package com.zaltavia.tvncpro.netclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SSHCloseListener extends WindowAdapter
{
    final SSHSession owner;

    SSHCloseListener(SSHSession sshclose)
    {
        owner = sshclose;
    }

    @Override
    public void windowClosed(WindowEvent e)
    {
        owner.setState(10);
    }
}
