/*
 * ActionListener whose actionPerformed is empty, so firing it has no effect; it only keeps the
 * ActionOwner given at construction.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BlankActionListener implements ActionListener {
    final ActionOwner owner;

    public BlankActionListener(ActionOwner owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }
}
