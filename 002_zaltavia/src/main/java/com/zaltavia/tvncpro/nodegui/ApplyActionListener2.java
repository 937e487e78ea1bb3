/*
 * On any action, reads the ConnectionDialog's input text, strips it with DialogUtil.strip using a
 * space, stores it, then applies the changes and closes the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener2 implements ActionListener {
    final ConnectionDialog dialog;

    ApplyActionListener2(ConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            String t = DialogUtil.strip(this.dialog.getInputText(), ' ');
            ConnectionDialog.storeInput(this.dialog, t);
        }
        catch (NullPointerException ne) {}
        // Reached even when reading or storing the text threw a NullPointerException, so the
        // dialog is still applied and closed.
        ConnectionDialog.applyChanges(this.dialog);
        ConnectionDialog.closeDialog(this.dialog);
    }
}
