/*
 * On any action event, closes the ConnectionDialog it holds without storing or applying the input
 * text.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener4 implements ActionListener {
    final ConnectionDialog dialog;

    CancelActionListener4(ConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        ConnectionDialog.closeDialog(this.dialog);
    }
}
