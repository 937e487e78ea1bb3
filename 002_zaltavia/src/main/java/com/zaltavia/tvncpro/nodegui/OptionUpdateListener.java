package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Normalises the panel's option value with stripChar and stores it.
 */
class OptionUpdateListener implements ActionListener {
    final SettingsPanel owner;

    OptionUpdateListener(SettingsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            String stripped = DialogUtil.stripChar(this.owner.getOption(), ' ');
            this.owner.setOption(stripped);
        } catch (NullPointerException e) {
        }

        // The refresh reads getOption after the set, and it runs even if the stripping step threw
        // a NullPointerException.
        SettingsPanel.refreshOption(this.owner, this.owner.getOption());
    }
}
