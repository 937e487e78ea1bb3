package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an action listener which
 * takes the current value of its owner, pads it with spaces,
 * and then puts the padded text back.
 */
class PaddingActionListener implements ActionListener {

    final ValidationHost owner;

    PaddingActionListener(ValidationHost owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (owner.isBusy()) {
            return;
        }
        if (ValidationHost.isLocked(owner)) {
            return;
        }
        try {
            String value = owner.getValue();
            String paddedText = DialogUtil.pad(value, ' ');
            owner.setValue(paddedText);
        } catch (NullPointerException npe) {
        }
    }

}   // End of class PaddingActionListener.
