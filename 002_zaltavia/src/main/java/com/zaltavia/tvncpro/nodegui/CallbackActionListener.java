/*
 * Cancels the stored connection target whenever an action fires; with a null target the action
 * does nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CallbackActionListener implements ActionListener {

    final ShellTask owner;
    final ConnectionTarget target;
    CallbackActionListener(ShellTask owner,ConnectionTarget target) {
        this.owner=owner;
        this.target=target;
    }

    public void actionPerformed(ActionEvent e) {
        if (target != null) {
            target.cancel();
        }
    }
}
