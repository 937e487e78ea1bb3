/*
 * Input verifier for a NodeEntryDialog that always returns true, so focus is never held back;
 * instead it runs a FocusValidationTask with a copy of the dialog's text field contents on a new
 * non-daemon thread. It does nothing when the dialog is closed or already validating, or when the
 * component is null or not a JTextField.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

class TextFieldInputVerifier2 extends InputVerifier {
    final NodeEntryDialog dialog;

    TextFieldInputVerifier2(NodeEntryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean verify(JComponent component) {
        if (this.dialog.isClosed() || NodeEntryDialog.isValidating((NodeEntryDialog)this.dialog)) {
            return true;
        }
        if (component == null) {
            return true;
        }
        if (!(component instanceof JTextField)) {
            return true;
        }
        JTextField textField = (JTextField)component;
        String string = null;
        try {
            // The text comes from the dialog's own text field; a NullPointerException here leaves
            // string null, which is still given to the task.
            string = new String(NodeEntryDialog.getTextField((NodeEntryDialog)this.dialog).getText());
        }
        catch (NullPointerException nullPointerException) {
            // empty catch block
        }
        FocusValidationTask task = new FocusValidationTask(this, string);
        Thread thread = new Thread(task);
        // Failures to start the thread are swallowed, and verify still returns true.
        try {
            thread.setDaemon(false);
            thread.start();
        }
        catch (IllegalThreadStateException illegalThreadStateException) {
        }
        catch (SecurityException securityException) {
            // empty catch block
        }
        return true;
    }
}
