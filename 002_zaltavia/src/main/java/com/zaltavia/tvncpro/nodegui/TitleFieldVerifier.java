package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Checks the title text field on focus loss and always returns true. Unless the panel is updating,
 * it starts a TitleUpdateTask on a new non-daemon thread with a copy of the field's text.
 */
class TitleFieldVerifier extends InputVerifier {
    final SettingsPanel owner;

    TitleFieldVerifier(SettingsPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * An updating panel, a null component or a non-JTextField returns true at once, so no task
     * starts. The catch blocks only rethrow.
     */
    public boolean verify(JComponent component) {
        try {
            if (SettingsPanel.isUpdating(this.owner)) {
                return true;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (component == null) {
                return true;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (!(component instanceof JTextField)) {
                return true;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        JTextField field = (JTextField)component;
        String text = null;

        try {
            // When getText returns null, the copy throws, the exception is caught, and null goes
            // to the task.
            text = new String(field.getText());
        } catch (NullPointerException e) {
        }

        TitleUpdateTask task = new TitleUpdateTask(this, text);
        Thread thread = new Thread(task);

        try {
            thread.setDaemon(false);
            // Start failures are swallowed, and verification still passes.
            thread.start();
        } catch (IllegalThreadStateException e) {
        } catch (SecurityException e) {
        }

        return true;
    }
}
