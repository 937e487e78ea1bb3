package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <code>OkAction</code> defines the action which is performed when the OK
 * button of a <code>PasswordDialog2</code> is pressed. The dialog is closed if
 * the entered password is accepted.
 */

class OkAction implements ActionListener {

    private static final String wrongPasswordMessage =
            decode("");

    final PasswordDialog2 dialog;

    OkAction(PasswordDialog2 dialog) {
        this.dialog = dialog;
    }

    /**
     * <p>
     * If the entered password is accepted, clears the confirmed flag of the
     * <code>PasswordDialog2</code> and dismisses it; otherwise reports an
     * error and returns the focus to the password field.
     * </p>
     */

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event == null) {
            return;
        }

        String eventName = event.getActionCommand();

        if (eventName.equals(dialog.okText) == false) {
            return;
        }

        boolean matched = dialog.checkPassword();

        if (!matched) {
            ErrorReporter.showError(wrongPasswordMessage);

            if (dialog.passwordField != null) {
                dialog.passwordField.requestFocus();
            }

            return;
        }

        dialog.confirmed = false;
        dialog.dismiss();
    }

    // The message is stored XOR-masked; this restores it.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();

        for (int index = 0; index < chars.length; index++) {
            int key;

            switch (index % 5) {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 5;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        return new String(chars).intern();
    }
}
