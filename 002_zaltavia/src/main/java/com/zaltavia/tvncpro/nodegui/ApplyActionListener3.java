/*
 * Reacts to the OK button of a PasswordDialog by running two checks in order: the old password
 * must match what the dialog expects, then the new password must equal its confirmation. A failed
 * check shows the matching message from stringTable through ErrorReporter and returns with the
 * dialog still open. Only when both pass is the dialog marked as not cancelled and closed.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener3
implements ActionListener {
    final PasswordDialog dialog;
    ApplyActionListener3(final PasswordDialog dialog) {
        super();
        this.dialog = dialog;
    }
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // Null events are dropped, and so is any command other than the dialog's OK label, so
        // events from other buttons do nothing here.
        if (actionEvent == null) {
            return;
        }
        if (actionEvent.getActionCommand().equals(this.dialog.okLabel)) {
            if (!PasswordDialog.isExpectedMatch(this.dialog)) {
                ErrorReporter.showError(ApplyActionListener3.stringTable[1]);
                return;
            }
            if (!PasswordDialog.arePasswordsEqual(this.dialog)) {
                ErrorReporter.showError(ApplyActionListener3.stringTable[0]);
            }
            else {
                // Cleared before close, so whatever reads the flag after the dialog goes away sees
                // the change as accepted.
                PasswordDialog.setCancelled(this.dialog, false);
                this.dialog.close();
            }
        }
    }
    /**
     * Index 0 is the confirmation-mismatch message and index 1 the wrong-old-password message, as
     * used above.
     */
    private static final String[] stringTable;
    /// Reverses the XOR obfuscation of the string constants.
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int n = 0; n < chars.length; ++n) {
            int k;
            switch (n % 5) {
                case 0:
                    k = 32;
                    break;
                case 1:
                    k = 104;
                    break;
                case 2:
                    k = 13;
                    break;
                case 3:
                    k = 16;
                    break;
                default:
                    k = 17;
                    break;
            }
            chars[n] = (char)(chars[n] ^ k);
        }
        return new String(chars).intern();
    }
    static {
        final String[] t = new String[2];
        t[0] = "The new password and its confirmation do not match.";
        t[1] = "The old password is not correct.";
        stringTable = t;
    }
}
