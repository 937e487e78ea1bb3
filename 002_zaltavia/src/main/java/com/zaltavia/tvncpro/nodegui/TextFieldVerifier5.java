/*
 * InputVerifier for a FieldEditor that accepts every input and, when the editor is neither
 * updating nor locked, reads a text field's contents and queues a SessionNameUpdater with them on
 * the Swing event thread.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class TextFieldVerifier5 extends InputVerifier {
    final FieldEditor owner;

    TextFieldVerifier5(FieldEditor owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(JComponent input) {
        // Every path returns true, so this verifier never keeps focus in the field.
        if (this.owner.isUpdating()) {
            return true;
        }
        if (FieldEditor.isLocked(this.owner)) {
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
            // The text is read now, during verification, and used later by the queued updater; it
            // stays null if getText threw.
            text = new String(field.getText());
        } catch (NullPointerException e) {
        }
        SwingUtilities.invokeLater(new SessionNameUpdater(this, text));
        return true;
    }
}
