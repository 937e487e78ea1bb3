/*
 * Handles the OK button of a PasswordDialog2. An event whose command matches the dialog's OK label
 * triggers validation. A wrong entry shows an error and puts focus back in the password field, and
 * the dialog stays open. A right entry clears the cancelled flag and then closes the dialog. Null
 * events are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


class OkActionListener4 implements ActionListener {
    final PasswordDialog2 owner;   
    
    OkActionListener4(PasswordDialog2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent ae) {
	if (ae == null)
	    return;

	if (ae.getActionCommand().equals(owner.okText)) {
            if (!PasswordDialog2.validateFor(owner)) {
                ErrorReporter.showError(decodedStrings);

                if (PasswordDialog2.getPasswordField(owner) != null)
                    PasswordDialog2.getPasswordField(owner).requestFocus();

                return;
            }
            PasswordDialog2.setCancelledFor(owner, false);
            owner.close();
	}

    }
    /**
     * Holds the message that ErrorReporter shows when validation fails.
     */
    private static final String decodedStrings;
    static {
        final char[] chars = "The password is not correct.".toCharArray();
        int index = 0;
        do {
            final int position = index % 5;
            final int key = position == 0 ? 74 : position == 1 ? 26
                    : position == 2 ? 118 : position == 3 ? 101 : 126;
            chars[index] = (char) (chars[index] ^ key);
        } while (++index < chars.length);
        decodedStrings = "The password is not correct.";
    }
}
