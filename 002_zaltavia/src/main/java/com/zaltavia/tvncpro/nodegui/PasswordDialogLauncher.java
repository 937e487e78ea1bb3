/*
 * Opens a change-password dialog seeded with the AppContext TextHolder text, creating and
 * registering a holder when none exists. Unless the dialog is cancelled, the confirmed password
 * goes into the holder, its value is refreshed from getEncodedValue(), and any tree controller is
 * marked modified. The method returns true on every path.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JFrame;

public final class PasswordDialogLauncher implements Marker {
    private PasswordDialogLauncher() {}

    public static boolean showDialog(final Component component, final Color color) {
        // The cast requires a JFrame or null; any other Component throws ClassCastException.
        final PasswordDialog glassPasswordDialog = new PasswordDialog((JFrame)component, color);
        TextHolder holder = AppContext.getTextHolder();
        if (holder == null) {
            holder = new TextHolder();
            AppContext.setTextHolder(holder);
        }
        glassPasswordDialog.setExpectedPassword(holder.getText());
        glassPasswordDialog.show();
        if (!glassPasswordDialog.isCancelled()) {
            // getConfirmedPassword() returns null when the two new entries differ, and that null
            // is stored unchanged.
            holder.setText(glassPasswordDialog.getConfirmedPassword());
            holder.setValue(holder.getEncodedValue());
            final TreeController store = SessionRegistry.getTreeController();
            if (store != null) {
                store.setModified(true);
            }
        }
        return true;
    }

    private static final boolean DEBUG = false;
}
