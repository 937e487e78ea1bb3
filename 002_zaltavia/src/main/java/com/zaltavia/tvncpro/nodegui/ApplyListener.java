package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the current value index when an action is performed.
 */
class ApplyListener implements ActionListener {
    final ListSelector owner;

    ApplyListener(ListSelector owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ListSelector.applyIndex(this.owner, this.owner.getValueIndex());
    }
}
