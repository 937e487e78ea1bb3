/*
 * InputVerifier that, unless its CommandHandler is closing or updating, copies a JTextField's text
 * and hands it to a StringDispatchRunnable on the Swing event queue.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class TextFieldVerifier2 extends InputVerifier {
    final CommandHandler handler;

    TextFieldVerifier2(CommandHandler commandHandler) {
        this.handler = commandHandler;
    }

    @Override
    public boolean verify(JComponent jComponent) {
        if (!this.handler.isClosing()) {
            if (!CommandHandler.isUpdating(this.handler)) {
                if (jComponent == null) {
                    return true;
                }
                if (!(jComponent instanceof JTextField)) {
                    return true;
                }
                JTextField jTextField = (JTextField) jComponent;
                String string = null;
                try {
                    string = new String(jTextField.getText());
                } catch (NullPointerException nullPointerException) {
                    // getText() returned null
                    string = null;
                }
                // invokeLater makes the dispatch run after verify has returned and focus has
                // moved.
                SwingUtilities.invokeLater(new StringDispatchRunnable(this, string));
            }
        }
        // The method always returns true, so focus is never held on the field, whatever text it
        // holds.
        return true;
    }
}
