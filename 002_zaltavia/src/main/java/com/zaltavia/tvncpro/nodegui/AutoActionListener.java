/*
 * Starts a connection from the panel when an action fires, but only while the panel is not busy,
 * not already connecting and not closing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoActionListener implements ActionListener {

    final ConnectPanel panel;
    AutoActionListener(ConnectPanel panel) {
        this.panel=panel;
    }

    public void actionPerformed(ActionEvent e) {
        if (panel.isBusy()) return;
        if (ConnectPanel.isConnecting(panel) || ConnectPanel.isClosing(panel)) return;
        ConnectPanel.connect(panel);
    }

}
