/*
 * Trims spaces from the dialog's input text and submits it when an action fires, unless input is
 * disabled or the dialog has already submitted or is closing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionSubmitListener implements ActionListener {

    final InputDialog2 owner;

    ActionSubmitListener(InputDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.isInputDisabled()) {
            return;
        }
        if (InputDialog2.isSubmitted(owner) || InputDialog2.isClosing(owner)) {
            return;
        }
        String currentText = null;
        try {
            currentText = DialogUtil.strip(owner.getInputText(), ' ');
            owner.setInputText(currentText);
        } catch (NullPointerException ex) {
            // text is left unchanged when it cannot be stripped
        }
        // Submit reads the text back from the owner, so it gets the stripped text, or the
        // unchanged text if stripping threw.
        InputDialog2.submit(owner, owner.getInputText());
    }
}
