package com.zaltavia.crosstie.license;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ServerWindowCloser is a <code>WindowListener</code> that invokes the shutdown
 * routine on the server monitor window when the close button is hit.
 */

class ServerWindowCloser extends WindowAdapter {
    /** <code>owner</code> is a reference back to the owning ServerMonitorWindow */
    final ServerMonitorWindow owner;

    /** Constructs an instance of ServerWindowCloser */
    ServerWindowCloser(ServerMonitorWindow owner) {
        this.owner = owner;
    }

    /** Capture the window closing event on the owner window */
    public void windowClosing(WindowEvent e) {
        owner.shutdown();
    }
}
