package com.zaltavia.crosstie.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ExitActionListener is a private class that exits the virtual machine
 * when invoked.
 */
class ExitActionListener implements ActionListener {
    /** <code>owner</code> is a reference back to the owning ControlWindow */
    final ControlWindow owner;

    /** Constructs an instance of ExitActionListener */
    ExitActionListener(ControlWindow owner) {
        this.owner = owner;
    }

    /** Shuts down the virtual machine */
    public void actionPerformed(ActionEvent ev) {
        System.exit(0);
    }
}
