/*
 * On an action, trims spaces from the dialog's first field with DialogUtil.trimChar and writes the
 * result back, unless the dialog is dismissed or cancel was pressed.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandActionListener implements ActionListener {
    final InputDialog dialog;

    CommandActionListener(InputDialog inputDialog) {
        this.dialog = inputDialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (this.dialog.isDismissed() || InputDialog.cancelPressed((InputDialog)this.dialog)) {
            return;
        }
        try {
            // A NullPointerException anywhere in the read, trim or write is swallowed, and the
            // field stays as it was.
            String string = DialogUtil.trimChar((String)this.dialog.getField1Text(), (char)' ');
            this.dialog.setField1Text(string);
        }
        catch (NullPointerException nullPointerException) {
        }
    }
}
