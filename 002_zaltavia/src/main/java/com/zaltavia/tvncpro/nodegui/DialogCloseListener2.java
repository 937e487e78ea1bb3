/*
 * When a close is requested on an AboutDialog window, passes the dialog to
 * AboutDialog.handleClose. All other window events do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener2 extends WindowAdapter {
    final AboutDialog dialog;

    DialogCloseListener2(AboutDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosing(WindowEvent e) {
        AboutDialog.handleClose(this.dialog);
    }
}
