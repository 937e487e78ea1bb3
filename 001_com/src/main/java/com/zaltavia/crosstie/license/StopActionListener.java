package com.zaltavia.crosstie.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * StopActionListener is a private class that issues a stop
 * to the controller window.
 */

class StopActionListener implements ActionListener {
    /** <code>owner</code> is a reference back to the owning ControlWindow */
    final ControlWindow owner;

    /** Constructs an instance of StopActionListener */
    StopActionListener(ControlWindow owner) {
        this.owner = owner;
    }

    /** Effects server stop */
    public void actionPerformed(ActionEvent ev) {
        owner.stop();
    }
}
