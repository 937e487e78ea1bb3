/*
 * Verifier that always accepts; for a JTextField on an unlocked, writable ExHandler it copies the
 * text and queues a TextCommandTask with it on the Swing event thread.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class ExTextFieldVerifier extends InputVerifier {

    final ExHandler owner;

    ExTextFieldVerifier(ExHandler owner) {
        this.owner = owner;
    }

    public boolean verify(JComponent c) {
        if (owner.isLocked() == true) {
            return true;
        }
        if (ExHandler.isReadOnly(owner) == true) {
            return true;
        }
        if (c == null) {
            return true;
        }
        if (!(c instanceof JTextField)) {
            return true;
        }
        JTextField field = (JTextField) c;
        String s = null;
        // The text is captured now, at verify time; a NullPointerException here leaves s null, and
        // the task is queued regardless.
        try {
            s = new String(field.getText());
        } catch (NullPointerException e) {
        }
        TextCommandTask r = new TextCommandTask(this, s);
        SwingUtilities.invokeLater(r);
        return true;
    }
}
