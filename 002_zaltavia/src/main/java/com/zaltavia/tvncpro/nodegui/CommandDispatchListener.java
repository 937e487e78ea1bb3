/*
 * Passes each action's command string, together with the server currently selected in the dialog,
 * to the tree controller's command runner.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommandDispatchListener implements ActionListener {

    final TreeController connection;
    final ConnectDialog dialog;

    CommandDispatchListener(TreeController connection,ConnectDialog dialog) {
        this.connection=connection;
        this.dialog=dialog;
    }

    public void actionPerformed(ActionEvent event) {
        // A null connection or dialog, or a NullPointerException raised inside runCommand, is
        // caught below, so the event is dropped without any message.
        try {
            final String command=event.getActionCommand();
            connection.runCommand(command,dialog.getSelectedServer());
        } catch (NullPointerException e) {
        }
    }

}
