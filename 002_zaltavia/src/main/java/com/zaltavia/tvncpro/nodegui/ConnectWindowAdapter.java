/*
 * Window hooks for the connect panel: on open, focus moves to the panel's initial-focus component
 * if one exists, and on closing the panel's close routine runs.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConnectWindowAdapter extends WindowAdapter {
    final ConnectPanel panel;


    ConnectWindowAdapter(ConnectPanel panel) {
        this.panel=panel;
    }

    public void windowOpened(WindowEvent event) {
        if (ConnectPanel.getInitialFocus(panel) != null) {
            ConnectPanel.getInitialFocus(panel).requestFocus();
        }
    }

    public void windowClosing(WindowEvent event) {
        ConnectPanel.close(panel);
    }

}
