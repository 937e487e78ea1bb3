package com.zaltavia.tvncpro.nodegui;

import javax.swing.JPasswordField;

/**
 * A password field that takes at most a given number of characters.
 */
class PasswordField extends JPasswordField {

    static final long serialVersionUID = 1L;

    PasswordField(int columns, int maxLength) {
        super(columns);
        setDocument(new LimitedTextField.LengthLimit(maxLength));
    }
}
