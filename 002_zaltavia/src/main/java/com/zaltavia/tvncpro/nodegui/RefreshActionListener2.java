/*
 * Action listener that applies the OptionsPanel3's current index back to the panel each time its
 * action fires.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener2 implements ActionListener {
    final OptionsPanel3 owner;

    RefreshActionListener2(OptionsPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        int index = owner.getCurrentIndex();
        OptionsPanel3.applyIndex(owner, index);
    }
}
