/*
 * Passes a ConnectionDialog's window-opened event to handleOpened and its close request to
 * handleClosing, the same handler CloseCommandListener calls for the cancel command.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener3 extends WindowAdapter {
    final ConnectionDialog dialog;

    DialogWindowListener3(ConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void windowOpened(WindowEvent e) {
        ConnectionDialog.handleOpened(this.dialog);
    }

    public void windowClosing(WindowEvent e) {
        ConnectionDialog.handleClosing(this.dialog);
    }
}
