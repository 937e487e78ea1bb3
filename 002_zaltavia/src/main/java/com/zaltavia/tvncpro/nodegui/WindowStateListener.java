/*
 * Window listener that calls SessionRegistry.refreshState on each of the seven window events:
 * opened, closing, closed, iconified, deiconified, activated and deactivated. It keeps no state of
 * its own.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

final class WindowStateListener implements WindowListener {
    @Override
    public void windowOpened(WindowEvent windowEvent) {
        SessionRegistry.refreshState();
    }

    @Override
    public void windowClosing(WindowEvent windowEvent) {
        SessionRegistry.refreshState();
    }

    @Override
    public void windowClosed(WindowEvent windowEvent) {
        SessionRegistry.refreshState();
    }

    @Override
    public void windowIconified(WindowEvent windowEvent) {
        SessionRegistry.refreshState();
    }

    @Override
    public void windowDeiconified(WindowEvent windowEvent) {
        SessionRegistry.refreshState();
    }

    @Override
    public void windowActivated(WindowEvent windowEvent) {
        SessionRegistry.refreshState();
    }

    @Override
    public void windowDeactivated(WindowEvent windowEvent) {
        SessionRegistry.refreshState();
    }
}
