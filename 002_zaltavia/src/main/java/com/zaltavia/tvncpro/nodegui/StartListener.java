/*
 * Starts the owner's thread on each action; if that thread was already started, the
 * IllegalThreadStateException is ignored and the action does nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartListener implements ActionListener {
    final FlagHolder owner;
    
    StartListener(final FlagHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        try {
            FlagHolder.getThread(this.owner).start();
        }
        catch (IllegalThreadStateException ex) {}
    }
}
