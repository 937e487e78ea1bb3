/*
 * Calls refresh on the owning shell task for every action event, whatever its command or source.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {

    final ShellTask owner;
    RefreshActionListener(ShellTask owner) {
        this.owner=owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.refresh();
    }

}
