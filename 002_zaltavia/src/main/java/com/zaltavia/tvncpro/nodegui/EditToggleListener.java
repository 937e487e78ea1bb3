/*
 * Action listener that mirrors the options panel's toggle box onto its edit field: the field
 * becomes editable and enabled exactly when the box is selected, and the panel records that state
 * and repaints.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditToggleListener implements ActionListener {

    final OptionsPanel3 owner;

    EditToggleListener(OptionsPanel3 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Each guard drops the event silently when the event, toggle box or edit field is missing,
        // or when another component fired it.
        if (e == null) {
            return;
        }

        if (OptionsPanel3.toggleBox(owner) == null) {
            return;
        }

        if (e.getSource() != OptionsPanel3.toggleBox(owner)) {
            return;
        }

        if (OptionsPanel3.editField(owner) == null) {
            return;
        }

        boolean enableState = OptionsPanel3.toggleBox(owner).isSelected();
        OptionsPanel3.editField(owner).setEditable(enableState);
        OptionsPanel3.editField(owner).setEnabled(enableState);
        OptionsPanel3.setEditState(owner, enableState);
        owner.repaint();
    }
}
