package com.zaltavia.crosstie.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ShutdownActionListener is a private class that issues a shutdown
 * to the server monitor window.
 */

class ShutdownActionListener implements ActionListener {
    /** <code>owner</code> is a reference back to the owning ServerMonitorWindow */
    final ServerMonitorWindow owner;

    /** Constructs an instance of ShutdownActionListener */
    ShutdownActionListener(ServerMonitorWindow owner) {
        this.owner = owner;
    }

    /** Effects server shutdown by calling shutdown on the owner */
    public void actionPerformed(ActionEvent ev) {
        owner.shutdown();
    }
}
