/*
 * Closes the dialog when the action command equals its close command; a null command, or any other
 * NullPointerException, is caught and ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener implements ActionListener {
    final ConnectDialog dialog;


    DialogCloseListener(ConnectDialog dialog) {
        this.dialog=dialog;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            if (e.getActionCommand().equals(ConnectDialog.getCloseCommand(dialog)))
                ConnectDialog.close(dialog);
        } catch (NullPointerException err) {
        }
    }

}
