/*
 * Forwards each action event to ActionButton2.activate for its target button, ignoring the event
 * details.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
    final ActionButton2 target;

    DelegatingActionListener(ActionButton2 target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ActionButton2.activate(this.target);
    }
}
