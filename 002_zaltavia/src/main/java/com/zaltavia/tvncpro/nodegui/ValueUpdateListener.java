package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Normalises the panel value with stripChar and stores it.
 */
class ValueUpdateListener implements ActionListener {
    final SettingsPanel owner;

    ValueUpdateListener(SettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            String stripped = DialogUtil.stripChar(this.owner.getValue(), ' ');
            this.owner.setValue(stripped);
        } catch (NullPointerException e) {
        }

        // The refresh reads getValue after the set, and it runs even if the stripping step threw.
        SettingsPanel.refreshValue(this.owner, this.owner.getValue());
    }
}
