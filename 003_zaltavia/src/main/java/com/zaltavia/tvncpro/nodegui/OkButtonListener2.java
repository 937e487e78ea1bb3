/*
 * Handles the password dialog's OK action. When the action command equals the dialog's OK text, it
 * checks the entered password. On a mismatch it shows an error and puts focus back in the password
 * field. On a match it clears the cancelled flag and closes the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener2 implements ActionListener {
    final PasswordDialog2 dialog;

    OkButtonListener2(PasswordDialog2 instance) {
        this.dialog = instance;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null event is ignored.
        if (e == null) return;
        String actionCommand = e.getActionCommand();
        // A JButton's default action command is its label, and show sets okText before adding this
        // listener, so this test picks out the OK button.
        if (actionCommand.equals(dialog.okText)) {
            boolean passwordMatches = PasswordDialog2.checkPassword(dialog);
            if (!passwordMatches) {
                ErrorReporter.alert(errorMessage);
                // Returning focus lets the user retype at once without clicking the field.
                if (PasswordDialog2.getPasswordField(dialog) != null)
                    PasswordDialog2.getPasswordField(dialog).requestFocus();
            }
            else {
                // The flag is cleared before hiding, so a caller that checks isCancelled after the
                // dialog closes sees an accepted entry.
                PasswordDialog2.setCancelled(dialog, false);
                dialog.hideDialog();
            }
        }
    }

    private static final String errorMessage;

    static {
        // XOR-masked with a five-value key
        char[] temp = "".toCharArray();
        for (int idx = 0; idx < temp.length; idx++) {
            int xorKey;
            // The key cycles every five characters, so index 6 gives 6 % 5 = 1 and uses 72.
            switch (idx % 5) {
                case 0:
                    xorKey = 28;
                    break;
                case 1:
                    xorKey = 72;
                    break;
                case 2:
                    xorKey = 65;
                    break;
                case 3:
                    xorKey = 90;
                    break;
                default:
                    xorKey = 49;
                    break;
            }
            temp[idx] = (char) (temp[idx] ^ xorKey);
        }
        errorMessage = new String(temp).intern();
    }
}
