package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Mirrors the owner's checkbox selection into the owner's state.
 */
class CheckboxToggleListener implements ActionListener {
    final OptionsPanel3 owner;

    CheckboxToggleListener(OptionsPanel3 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            // Events from any other source are ignored. A null event or a missing checkbox throws
            // a NullPointerException that is caught, so it is ignored silently.
            if (event.getSource() != OptionsPanel3.getCheckBox(this.owner)) {
                return;
            }

            boolean selected = OptionsPanel3.getCheckBox(this.owner).isSelected();
            this.owner.setCheckBoxState(selected);
        } catch (NullPointerException e) {
        }

    }
}
