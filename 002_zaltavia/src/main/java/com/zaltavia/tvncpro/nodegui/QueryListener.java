package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the owner's validator dialog and stores the chosen path as the panel value.
 */
class QueryListener implements ActionListener {
    final SettingsPanel owner;

    QueryListener(SettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        // The dialog gets a null parent, the owner's picker, the constant 1 and the current value.
        // The value is replaced only when showDialog returns true, so a cancelled dialog leaves it
        // unchanged.
        if (SettingsPanel.getValidator(this.owner).showDialog(null, SettingsPanel.getPicker(this.owner), 1, this.owner.getValue())) {
            this.owner.setValue(SettingsPanel.getValidator(this.owner).getSelectedPath());
        }

    }
}
