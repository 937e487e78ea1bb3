/*
 * Runs when the second field fires an action, normally on Enter. It passes the field's text
 * through DialogUtil.formatText with a space as the second argument and writes the result back
 * into the field. It skips all of this when the dialog is cancelled or its Cancel button is being
 * pressed.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondFieldListener implements ActionListener {

    final TextInputDialog textInputDialog;

    SecondFieldListener(TextInputDialog textInputDialog) {
        this.textInputDialog = textInputDialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        try {

            if (textInputDialog.isCancelled() || TextInputDialog.checkCancelPressed(textInputDialog)) {
                return;
            }
        } catch (NullPointerException exc) {
            throw exc;
        }

        try {
            String format = textInputDialog.getSecondValue();

            format = DialogUtil.formatText(format, ' ');


            textInputDialog.setSecondValue(format);
        } catch (NullPointerException exc1) {
            // field not created yet
        }
    }
}
