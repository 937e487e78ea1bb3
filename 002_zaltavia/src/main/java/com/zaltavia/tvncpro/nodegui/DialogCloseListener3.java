/*
 * ActionListener that hides and disposes a given dialog when an action carrying the matching
 * command arrives, then clears the BuildInfo dialog-open flag.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener3 implements ActionListener {
    final String command;
    final JDialog dialog;

    DialogCloseListener3(String actionCommand, JDialog closeDialog) {
        command = actionCommand;
        dialog = closeDialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event == null) {
            return;
        }
        String cmd = event.getActionCommand();
        // Only the exact, case-sensitive command given at construction closes the dialog; any
        // other command is ignored.
        if (!cmd.equals(command)) {
            return;
        }
        if (dialog != null) {
            dialog.setVisible(false);
            // dispose releases the window's resources after it is hidden; the open flag is reset
            // only when a dialog was supplied.
            dialog.dispose();
            BuildInfo.setDialogOpen(false);
        }
    }
}
