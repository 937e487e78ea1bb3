/*
 * Handles the dialog's window events: on opening it focuses the owner's focus component if one is
 * set, and on closing it passes control to the owner's close handling.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowListener4 extends WindowAdapter {

    final InputDialog2 owner;

    DialogWindowListener4(InputDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        if (InputDialog2.focusComponent(owner) != null) {
            InputDialog2.focusComponent(owner).requestFocus();
        }
    }

    @Override
    public void windowClosing(WindowEvent e) {
        InputDialog2.handleClose(owner);
    }
}
