package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets using the current editable index when an action is performed.
 */
class ResetListener implements ActionListener {
    final ListSelector owner;

    ResetListener(ListSelector owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ListSelector.resetIndex(owner, owner.getEditableIndex());
    }
}
