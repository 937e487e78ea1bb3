package com.zaltavia.tvncpro.nodegui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field that takes at most a given number of characters.
 */
class LimitedTextField extends JTextField {

    static final long serialVersionUID = 1L;

    LimitedTextField(int columns, int maxLength) {
        super(columns);
        setDocument(new LengthLimit(maxLength));
    }

    /** A document that takes at most a given number of characters (none taken when it is 0 or less). */
    static class LengthLimit extends PlainDocument {

        static final long serialVersionUID = 1L;

        private final int maxLength;

        LengthLimit(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public void insertString(int offset, String text, AttributeSet attributes)
                throws BadLocationException {
            if (text == null || maxLength <= 0) {
                super.insertString(offset, text, attributes);
                return;
            }
            int room = maxLength - getLength();
            if (room > 0) {
                super.insertString(offset, text.length() > room ? text.substring(0, room) : text, attributes);
            }
        }
    }
}
