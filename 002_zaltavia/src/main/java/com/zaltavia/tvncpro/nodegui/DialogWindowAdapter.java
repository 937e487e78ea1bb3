/*
 * Window hooks for the connect dialog: opening focuses the dialog's initial-focus component when
 * one exists, and closing the window runs the dialog's close routine.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowAdapter extends WindowAdapter {
    final ConnectDialog dialog;

    DialogWindowAdapter(ConnectDialog dialog) {
        this.dialog=dialog;
    }

    public void windowOpened(WindowEvent event) {
        if (ConnectDialog.getInitialFocus(dialog) != null) {
            ConnectDialog.getInitialFocus(dialog).requestFocus();
        }
    }

    public void windowClosing(WindowEvent event) {
        ConnectDialog.close(dialog);
    }

}
