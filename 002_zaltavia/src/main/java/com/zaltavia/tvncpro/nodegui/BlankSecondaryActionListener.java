/*
 * ActionListener for a SecondaryActionOwner with an empty actionPerformed, so events reaching it
 * are dropped; the owner passed in is kept but never read.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BlankSecondaryActionListener implements ActionListener {
    final SecondaryActionOwner owner;

    public BlankSecondaryActionListener(SecondaryActionOwner owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }
}
