/*
 * Passes the owner panel's checkbox state to OptionsPanel3.applySelection each time that checkbox
 * fires an action.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxListener2 implements ActionListener {
    final OptionsPanel3 owner;

    CheckBoxListener2(OptionsPanel3 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // Events from any other source are ignored. A NullPointerException raised here or in
            // applySelection is swallowed.
            if (e.getSource() != OptionsPanel3.getCheckBox(this.owner)) return;
            boolean a = OptionsPanel3.getCheckBox(this.owner).isSelected();
            this.owner.applySelection(a);
        }
        catch (NullPointerException ne) {}
    }
}
