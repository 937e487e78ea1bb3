package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This class receives events to tell when a window
 *  has opened and when it is closing.
 */

class WindowOpenCloseAdapter extends WindowAdapter {

    final ActionHost owner;

    WindowOpenCloseAdapter(ActionHost owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void windowOpened(WindowEvent event) {
        ActionHost.handleOpened(owner);
    }

    @Override
    public void windowClosing(WindowEvent event) {
        ActionHost.handleClosing(owner);
    }

}
