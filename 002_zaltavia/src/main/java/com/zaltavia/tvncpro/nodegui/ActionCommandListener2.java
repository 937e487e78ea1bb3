/*
 * Handles the credentials dialog's button actions and reacts only to the one whose action command
 * equals the dialog's cancel text. On that match it logs a fixed message and then asks the dialog
 * to cancel. Any other command is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCommandListener2 implements ActionListener {
    final CredentialsDialog owner;
    private static final String message;

    ActionCommandListener2(CredentialsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (event == null) {
            return;
        }

        // The command is compared with the owner's current cancel text on every event, so a change
        // to that label changes which button cancels. The message is logged before doCancel runs.
        if (event.getActionCommand().equals(CredentialsDialog.getCancelText(this.owner))) {
            DebugLog.log(message);
            CredentialsDialog.doCancel(this.owner);
        }

    }

    /**
     * Each char is XORed with a key chosen by its index modulo 5. For example, index 7 gives 7 % 5
     * = 2 and takes the case-2 key.
     */
    private static void xorArray(char[] data) {
        for(int i = 0; i < data.length; ++i) {
            byte key = 65;
            switch(i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 10;
            }

            data[i] = (char)(data[i] ^ key);
        }

    }

    static {
        char[] data = null;

        data = "".toCharArray();
        xorArray(data);
        message = "Log on cancelled";
    }
}
