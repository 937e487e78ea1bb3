/*
 * Watches a TelnetSession's terminal window and sets the session to state 10 once that window has
 * closed.
 */
package com.zaltavia.tvncpro.netclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SessionCloseListener extends WindowAdapter
{
    final TelnetSession owner;

    SessionCloseListener(TelnetSession tnclose)
    {
        owner = tnclose;
    }

    @Override
    public void windowClosed(WindowEvent e)
    {
        owner.setState(10);
    }
}
