/*
 * Watches a TelnetSelect window and sets the select session to state 10, the same state close
 * sets, once the window closes.
 */
package com.zaltavia.tvncpro.netclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SelectCloseListener extends WindowAdapter
{
    final TelnetSelect owner;

    SelectCloseListener(TelnetSelect tselect)
    {
        owner = tselect;
    }

    @Override
    public void windowClosed(WindowEvent e)
    {
        owner.setState(10);
    }
}
