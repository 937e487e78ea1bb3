package com.zaltavia.crosstie.license;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ControlWindowCloser is a <code>WindowListener</code> that invokes the stop
 * routine on the controller window when the close button is hit.
 */

class ControlWindowCloser extends WindowAdapter {
    /** <code>owner</code> is a reference back to the owning ControlWindow */
    final ControlWindow owner;

    /** Constructs an instance of ControlWindowCloser */
    ControlWindowCloser(ControlWindow owner) {
        this.owner = owner;
    }

    /** Capture the window closing event on the owner window */
    public void windowClosing(WindowEvent e) {
        owner.stop();
    }
}
