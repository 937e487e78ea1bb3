/*
 * Closes the panel when the action command equals the panel's close command; any other command is
 * ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandReloadListener implements ActionListener {
    final ConnectPanel panel;

    CommandReloadListener(ConnectPanel panel) {
        this.panel=panel;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            // A null action command throws here and is caught below, so such events are ignored.
            if (event.getActionCommand().equals(ConnectPanel.getCloseCommand(panel))) {
                ConnectPanel.close(panel);
            }
        } catch (NullPointerException e) {
            // No action command
        }
    }

}
