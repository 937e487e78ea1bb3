package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an action listener which
 * retrieves the first value of its owner, pads it with spaces,
 * and puts the padded result back.
 */
class AutoCompleteActionListener implements ActionListener {

    final TextInputDialog owner;

    AutoCompleteActionListener(TextInputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (owner.isCancelled()) {
            return;
        }
        if (TextInputDialog.wasCancelPressed(owner)) {
            return;
        }
        try {
            String value = owner.getFirstValue();
            String paddedText = DialogUtil.pad(value, ' ');
            owner.setFirstValue(paddedText);
        } catch (NullPointerException npe) {
        }
    }

}   // End of class AutoCompleteActionListener.
