package com.zaltavia.tvncpro.nodegui;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;

/**
 * A JTextField backed by a NumericDocument, whose text is converted to and
 * from numbers with a DecimalFormat.
 */
public class NumericTextField extends JTextField implements TextInsertListener {
    static final long serialVersionUID = 8652642680282483103L;
    private static final boolean debugEnabled = false;

    /**
     * Creates a field with no text, no column count and no explicit format.
     */
    public NumericTextField() {
        this(null, 0, null);
    }

    /**
     * Creates a field with the given text, column count and format, and
     * registers this field as the document's insert listener.
     */
    public NumericTextField(String s, int columns, DecimalFormat format) {
        super(null, s, columns);
        NumericDocument ndoc = (NumericDocument) this.getDocument();
        try {
            ndoc.setFormat(format);
            ndoc.setInsertListener(this);
        }
        catch (NullPointerException e) {}
    }

    /**
     * Creates a field with the given column count and format.
     */
    public NumericTextField(int columns, DecimalFormat format) {
        this(null, columns, format);
    }

    /**
     * Creates a field with the given text.
     */
    public NumericTextField(String s) {
        this(s, 0, null);
    }

    /**
     * Creates a field with the given text and column count.
     */
    public NumericTextField(String s, int columns) {
        this(s, columns, null);
    }

    /**
     * Creates an empty field with the given column count.
     */
    public NumericTextField(int columns) {
        this("", columns, null);
    }

    public static void main(String[] args) {
    }

    /**
     * Sets the format used for number conversion.
     */
    public void setFormat(DecimalFormat newFormat) {
        ((NumericDocument) this.getDocument()).setFormat(newFormat);
    }

    /**
     * Returns the format used for number conversion.
     */
    public DecimalFormat getFormat() {
        return ((NumericDocument) this.getDocument()).getFormat();
    }

    /**
     * Reapplies the current format.
     */
    public void refreshFormat() {
        setFormat(getFormat());
    }

    /**
     * Returns the current value as a Number.
     */
    public Number getNumber() throws ParseException {
        return ((NumericDocument) this.getDocument()).getNumber();
    }

    /**
     * Returns the current value as a Long.
     */
    public Long getLong() throws ParseException {
        return ((NumericDocument) this.getDocument()).getLong();
    }

    /**
     * Returns the current value as a long.
     */
    public long longValue() throws ParseException {
        return this.getLong();
    }

    /**
     * Returns the current value as an int.
     */
    public int intValue2() throws ParseException {
        return this.getLong().intValue();
    }

    /**
     * Returns the current value as a Double.
     */
    public Double getDouble() throws ParseException {
        return ((NumericDocument) this.getDocument()).getDouble();
    }

    /**
     * Returns the current value as a double.
     */
    public double doubleValue() throws ParseException {
        return this.getDouble();
    }

    /**
     * Sets the text to the given number in the current format.
     */
    public void setNumber(Number number) {
        this.setText(this.getFormat().format(number));
    }

    /**
     * Sets the text to the given long in the current format.
     */
    public void setLong(long value) {
        this.setText(this.getFormat().format(value));
    }

    /**
     * Sets the text to the given double in the current format.
     */
    public void setDouble(double value) {
        this.setText(this.getFormat().format(value));
    }

    /**
     * Parses the current text and writes it back in the current format.
     */
    public void reformatText() throws ParseException {
        this.setText(this.getFormat().format(this.getNumber()));
    }

    @Override
    public void handleInsert(NumericDocument excluder, int offset,
      String string, AttributeSet attributes) {
        BeepControl.beep2();
    }

    @Override
    protected Document createDefaultModel() {
        return new NumericDocument();
    }
}
