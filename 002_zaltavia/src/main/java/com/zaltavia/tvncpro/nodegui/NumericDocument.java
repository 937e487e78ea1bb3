package com.zaltavia.tvncpro.nodegui;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that takes only text its DecimalFormat reads as a number; input that would make
 * it something else is refused and handed to its insert listener.
 */
public class NumericDocument extends PlainDocument {
    static final long serialVersionUID = 1L;

    private DecimalFormat format = new DecimalFormat();
    private TextInsertListener insertListener = null;

    public NumericDocument() {
        super();
    }

    public void setFormat(DecimalFormat format) {
        this.format = format != null ? format : new DecimalFormat();
    }

    public DecimalFormat getFormat() {
        return format;
    }

    public void setInsertListener(TextInsertListener listener) {
        insertListener = listener;
    }

    @Override
    public void insertString(int offset, String string, AttributeSet attributes) throws BadLocationException {
        if (string == null) {
            return;
        }
        String text = getText(0, getLength());
        if (accepts(text.substring(0, offset) + string + text.substring(offset))) {
            super.insertString(offset, string, attributes);
        } else if (insertListener != null) {
            insertListener.handleInsert(this, offset, string, attributes);
        }
    }

    /** True for text that is empty, the negative sign alone, or a number in the format as a whole. */
    protected boolean accepts(String text) {
        if (text.length() == 0 || text.equals(format.getNegativePrefix())) {
            return true;
        }
        ParsePosition position = new ParsePosition(0);
        return format.parse(text, position) != null && position.getIndex() == text.length();
    }

    public Number getNumber() throws ParseException {
        try {
            return format.parse(getText(0, getLength()));
        } catch (BadLocationException e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }

    public Long getLong() throws ParseException {
        return Long.valueOf(getNumber().longValue());
    }

    public Double getDouble() throws ParseException {
        return Double.valueOf(getNumber().doubleValue());
    }
}
