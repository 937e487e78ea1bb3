/*
 * Loads a file into the input dialog when its load action fires, but only while the dialog is not
 * locked, updating or closing, and only if the dialog accepts the chosen name.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoadActionListener implements ActionListener {
    final InputDialog2 dialog;

    LoadActionListener(InputDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        if (!this.dialog.isLocked() && !InputDialog2.isUpdating(this.dialog) && !InputDialog2.isClosing(this.dialog)) {
            String fileName = this.dialog.getLoadName();
            // load is never called with a name that canLoad rejects.
            if (InputDialog2.canLoad(this.dialog, fileName)) {
                InputDialog2.load(this.dialog, fileName);
            }
        }
    }
}
