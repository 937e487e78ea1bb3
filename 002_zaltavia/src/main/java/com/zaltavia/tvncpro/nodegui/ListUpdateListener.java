package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Normalises the panel's address with stripChar, stores it, and refreshes the panel.
 */
class ListUpdateListener implements ActionListener {
    final SettingsPanel owner;

    ListUpdateListener(SettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            String stripped = DialogUtil.stripChar(this.owner.getAddress(), ' ');
            this.owner.setAddress(stripped);
        } catch (NullPointerException e) {
        }

        // The refresh reads getAddress again after the set, and it runs even if the stripping step
        // threw.
        SettingsPanel.refreshAddress(this.owner, this.owner.getAddress());
    }
}
