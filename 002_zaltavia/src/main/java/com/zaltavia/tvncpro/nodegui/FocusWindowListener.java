/*
 * Gives a PasswordDialog's password field the focus when the window opens, and treats closing the
 * window the same as pressing cancel, through PasswordDialog.cancelDialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusWindowListener extends WindowAdapter {
    final PasswordDialog dialog;
    FocusWindowListener(final PasswordDialog dialog) {
        super();
        this.dialog = dialog;
    }
    @Override
    public void windowOpened(final WindowEvent windowEvent) {
        if (PasswordDialog.getPasswordField(this.dialog) != null) {
            PasswordDialog.getPasswordField(this.dialog).requestFocus();
        }
    }
    @Override
    public void windowClosing(final WindowEvent windowEvent) {
        PasswordDialog.cancelDialog(this.dialog);
    }
}
