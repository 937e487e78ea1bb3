/*
 * Input verifier that never blocks a focus change, since every path returns true. For an enabled,
 * non-closing dialog and a text field, it copies the field's text and queues a TextSetter with
 * that copy on the event thread.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class FieldInputVerifier2 extends InputVerifier {

    final InputDialog2 owner;

    FieldInputVerifier2(InputDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(JComponent input) {
        if (owner.isInputDisabled()) {
            return true;
        }
        if (InputDialog2.isClosing(owner)) {
            return true;
        }
        if (input == null) {
            return true;
        }
        if (!(input instanceof JTextField)) {
            return true;
        }
        JTextField field = (JTextField) input;
        String text = null;
        try {
            // A null from getText makes this throw, and text then stays null and is passed on as
            // null.
            text = new String(field.getText());
        } catch (NullPointerException e) {
            // a missing text is passed on as null
        }
        // invokeLater runs the setter only after the current event has finished, so after verify
        // has returned and focus has moved.
        SwingUtilities.invokeLater(new TextSetter(this, text));
        return true;
    }
}
