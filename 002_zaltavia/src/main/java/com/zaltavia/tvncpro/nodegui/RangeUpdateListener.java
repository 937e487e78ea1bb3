package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Normalises the panel text with stripChar and stores it.
 */
class RangeUpdateListener implements ActionListener {
    final SettingsPanel owner;

    RangeUpdateListener(SettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            String stripped = DialogUtil.stripChar(this.owner.getText(), ' ');
            this.owner.setText(stripped);
        } catch (NullPointerException e) {
        }

        // getText is read again after the set, so the refresh sees the stored result. The refresh
        // runs even if stripping threw.
        SettingsPanel.refreshText(this.owner, this.owner.getText());
    }
}
