/*
 * On any action, reads the options panel's current index and hands it back to the panel through
 * OptionsPanel3.applyIndex.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener2 implements ActionListener {

    final OptionsPanel3 owner;

    RefreshListener2(OptionsPanel3 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        int n = owner.currentIndex();
        OptionsPanel3.applyIndex(owner, n);
    }
}
