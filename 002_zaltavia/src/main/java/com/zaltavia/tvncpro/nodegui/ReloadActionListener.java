/*
 * Closes the connect panel on any action event, without checking the action command as
 * CommandReloadListener does.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener implements ActionListener {

    final ConnectPanel panel;
    ReloadActionListener(ConnectPanel panel) {
        this.panel=panel;
    }

    public void actionPerformed(ActionEvent e) {
        ConnectPanel.close(panel);
    }
}
