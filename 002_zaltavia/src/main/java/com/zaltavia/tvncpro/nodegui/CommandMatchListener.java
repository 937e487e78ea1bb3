/*
 * Connects the panel only when the action command equals the panel's connect command, and then
 * clears the panel's pending flag.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandMatchListener implements ActionListener {
    final ConnectPanel panel;

    CommandMatchListener(ConnectPanel panel) {
        this.panel=panel;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            if (!event.getActionCommand().equals(ConnectPanel.getConnectCommand(panel))) return;
            ConnectPanel.connect(panel);
        } catch (NullPointerException e) {
            // A null action command leaves the handler here, before the pending flag is cleared.
            return;
        }
        ConnectPanel.setPending(panel, false);
    }

}
