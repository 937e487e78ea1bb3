package com.zaltavia.crosstie.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * RefreshActionListener is a private class that kicks off an update of
 * the server monitor window when invoked.
 */

class RefreshActionListener implements ActionListener {
    /** <code>owner</code> is a reference back to the owning ServerMonitorWindow */
    final ServerMonitorWindow owner;

    /** Constructs an instance of RefreshActionListener */
    RefreshActionListener(ServerMonitorWindow owner) {
        this.owner = owner;
    }

    /** Updates the server monitor with the current client count */
    public void actionPerformed(ActionEvent ev) {
        if (owner.registry != null) owner.updateClientCount(owner.registry.size());
    }
}
