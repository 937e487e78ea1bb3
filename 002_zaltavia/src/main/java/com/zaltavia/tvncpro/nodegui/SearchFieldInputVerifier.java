/*
 * Input verifier that always returns true, so focus can always leave the field. When the
 * ValidationHost is open and not busy and the component is a JTextField, it copies the field's
 * text and queues a SplitAndSendTask with that copy on the event thread.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class SearchFieldInputVerifier extends InputVerifier {
    final ValidationHost host;

    SearchFieldInputVerifier(ValidationHost validationHost) {
        this.host = validationHost;
    }

    @Override
    public boolean verify(JComponent jComponent) {
        if (this.host.isClosed() || ValidationHost.isBusy((ValidationHost)this.host)) {
            return true;
        }
        if (jComponent == null) {
            return true;
        }
        if (!(jComponent instanceof JTextField)) {
            return true;
        }
        JTextField jTextField = (JTextField)jComponent;
        String string = null;
        try {
            // A NullPointerException here leaves string null, and that null is still handed to the
            // task.
            string = new String(jTextField.getText());
        }
        catch (NullPointerException nullPointerException) {
            // empty catch block
        }
        SwingUtilities.invokeLater(new SplitAndSendTask(this, string));
        return true;
    }
}
