/*
 * Input verifier that never blocks focus; for a JTextField on an unlocked, writable handler it
 * copies the current text and queues a DispatchStringRunnable with it on the Swing event thread.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class EuTextFieldVerifier extends InputVerifier {

    final ActionHandler owner;

    EuTextFieldVerifier(ActionHandler owner) {
        this.owner = owner;
    }

    public boolean verify(JComponent c) {
        if (owner.isLocked() == true) {
            return true;
        }
        if (ActionHandler.isReadOnly(owner) == true) {
            return true;
        }
        if (c == null) {
            return true;
        }
        if (!(c instanceof JTextField)) {
            return true;
        }
        JTextField field = (JTextField) c;
        // If the copy throws, s stays null and the runnable is still queued with null, so it must
        // cope with a missing string.
        String s = null;
        try {
            s = new String(field.getText());
        } catch (NullPointerException e) {
        }
        DispatchStringRunnable r = new DispatchStringRunnable(this, s);
        SwingUtilities.invokeLater(r);
        return true;
    }
}
