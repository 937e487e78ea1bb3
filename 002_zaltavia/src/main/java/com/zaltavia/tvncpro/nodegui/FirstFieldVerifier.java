/*
 * Input verifier for the dialog's first text field that never blocks focus: every normal path
 * returns true. When the component is a JTextField, it takes the field's current text and queues a
 * FormatTask with it on the event dispatch thread. If the dialog is already cancelled, or its
 * Cancel button is being pressed, it returns before doing anything. So moving from this field to
 * Cancel does not schedule formatting.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class FirstFieldVerifier extends InputVerifier {

    final TextInputDialog textInputDialog;

    FirstFieldVerifier(TextInputDialog textInputDialog) {
        super();
        this.textInputDialog = textInputDialog;
    }

    @Override
    public boolean verify(JComponent component) {
        try {
            try {

                try {

                    if (textInputDialog.isCancelled() || TextInputDialog.checkCancelPressed(textInputDialog)) {
                        return true;
                    }
                } catch (NullPointerException exc) {
                    throw exc;
                }

                // Null components and components that are not text fields pass verification
                // untouched, so attaching this verifier elsewhere never traps focus.
                if (component == null) {
                    return true;
                }

                try {
                    if (!(component instanceof JTextField)) {
                        return true;
                    }
                } catch (NullPointerException exc) {

                    throw exc;

                }

                JTextField field = (JTextField) component;
                String value;
                try {
                    value = new String(field.getText());
                } catch (NullPointerException nullPointerException) {
                    value = null;
                }

                FormatTask task = new FormatTask(this, value);

                // The task is queued with invokeLater, so the formatting runs after verify has
                // returned rather than inside the focus change that called it.
                SwingUtilities.invokeLater(task);
            } catch (NullPointerException exc) {
                throw exc;
            }
            return true;
        } catch (NullPointerException exc) {
            throw exc;
        }
    }
}
