/*
 * Action listener that, for events from the options panel's checkbox, passes the box's selected
 * state to the panel's applyChecked.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckboxListener implements ActionListener {

    final OptionsPanel3 owner;

    CheckboxListener(OptionsPanel3 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // Events from any other source are ignored, and a NullPointerException drops the event
            // silently.
            if (e.getSource() != OptionsPanel3.getCheckBox(owner)) {
                return;
            }
            boolean checked = OptionsPanel3.getCheckBox(owner).isSelected();
            owner.applyChecked(checked);
        } catch (NullPointerException err) {
        }
    }
}
//
// end of class CheckboxListener
//
