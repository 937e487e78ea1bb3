/*
 * Window listener that forwards a window's opened and closing events to the static
 * CommandHandler.onOpened and onClosing hooks, passing the stored handler each time.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class OwnerWindowListener extends WindowAdapter {
    final CommandHandler owner;

    OwnerWindowListener(CommandHandler owner) {
        this.owner = owner;
    }

    @Override
    public void windowOpened(WindowEvent event) {
        CommandHandler.onOpened(this.owner);
    }

    @Override
    public void windowClosing(WindowEvent event) {
        CommandHandler.onClosing(this.owner);
    }
}
