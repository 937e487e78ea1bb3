/*
 * Window listener for a ProgressDialogAlt that treats closing the window as choosing the cancel
 * option and selects the option pane's initial value on first activation.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class InitialValueWindowListener extends WindowAdapter {
    final ProgressDialogAlt owner;
    final FlagHolder peer;
    boolean initialized = false;

    InitialValueWindowListener(ProgressDialogAlt owner, FlagHolder peer) {
        this.owner = owner;
        this.peer = peer;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        // The pane's value becomes the cancel text first, then a flag is set through FlagHolder on
        // the dialog's owner.
        ProgressDialogAlt.getOptionPane(this.owner).setValue(ProgressDialogAlt.getCancelText(this.owner));
        FlagHolder.setFlag(this.owner.owner, true);
    }

    @Override
    public void windowActivated(WindowEvent event) {
        // initialized makes selectInitialValue run on the first activation only, so later
        // reactivations leave the selection alone.
        if (!this.initialized) {
            ProgressDialogAlt.getOptionPane(this.owner).selectInitialValue();
            this.initialized = true;
        }
    }
}
