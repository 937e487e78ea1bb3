package com.zaltavia.tvncpro.nodegui;

import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A password field that takes at most a given number of characters.
 */
class PasswordField extends JPasswordField {

    static final long serialVersionUID = 1L;

    PasswordField(int columns, final int maxLength) {
        super(columns);
        setDocument(new PlainDocument() {
            static final long serialVersionUID = 1L;

            @Override
            public void insertString(int offset, String text, AttributeSet attributes)
                    throws BadLocationException {
                int room = maxLength - getLength();
                if (text != null && maxLength > 0 && text.length() > room) {
                    text = room > 0 ? text.substring(0, room) : null;
                }
                if (text != null) {
                    super.insertString(offset, text, attributes);
                }
            }
        });
    }
}
