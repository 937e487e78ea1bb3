/*
 * Creates text fields whose input is constrained by a DecimalFormat pattern through
 * FormattedField. The convenience constructors all lead into the (int, int, String) constructor.
 * That constructor builds an integer-only format without grouping separators, installs it on the
 * field's FormattedDocument and then applies the pattern to the field itself. The constructor that
 * takes an explicit DecimalFormat passes it straight to the superclass instead.
 */
package com.zaltavia.tvncpro.nodegui;

import java.text.DecimalFormat;

/** Constrains input to the formatting mask.
 */
////////////////////////////////////////////////////////////////////
public class NumericField extends FormattedField {

    // Version info for serialization:
    static final long serialVersionUID = -6544034211206028928L;

    // Pattern used by the default constructor
    private static final String defaultPattern = decode( "");

    // Message for a missing pattern
    private static final String nullMessage = decode( "");


    // Primary Constructor:
    public NumericField( String  display_text, // Empty is okay.
                         int     maxNumKeys,   // One column = one numeric key.
                         String  patternString,
                         DecimalFormat patternDecFormat) throws IllegalArgumentException {
        super( display_text, maxNumKeys, patternString, patternDecFormat);
    }

    public NumericField( int     display_value,
                         int     maxNumKeys,
                         String  patternString,
                         DecimalFormat patternDecFormat) throws IllegalArgumentException {
        this( Integer.toString(display_value), maxNumKeys, patternString, patternDecFormat);
    }

/*
 * The following constructors use an integer-only format without grouping
 */
    public NumericField( int     display_value,
                         int     maxNumKeys,
                         String  patternString) throws IllegalArgumentException {

        super( Integer.toString(display_value), maxNumKeys);
        // A null pattern is rejected only after the superclass is built, so the caller gets an
        // IllegalArgumentException rather than a failure inside DecimalFormat.
        if( patternString == null) throw new IllegalArgumentException( NumericField.nullMessage);

        DecimalFormat patternDecFormat = new DecimalFormat( patternString);
        patternDecFormat.setGroupingUsed( false);    // no grouping separators
        // Parsing stops at the decimal separator, so only whole numbers are read.
        patternDecFormat.setParseIntegerOnly( true);

        FormattedDocument fDoc = (FormattedDocument) super.getDocument();
        // When the document is null, the format is not installed, but applyPattern below still
        // runs.
        if( fDoc != null) fDoc.setPattern( patternString, patternDecFormat);

        this.applyPattern( patternString);
    }

    // Default Constructor:
    public NumericField() throws IllegalArgumentException {
        // The field width equals the default pattern's length, one key for each pattern character.
        this( 0, NumericField.defaultPattern.length(), NumericField.defaultPattern);
    }

    // Pseudo Constructor:
    public NumericField( String patternString) throws IllegalArgumentException {
        // A null pattern gets width 1 here and is then rejected by the delegated constructor.
        this( 0, patternString==null? 1 : patternString.length(), patternString);
    }

    // Pseudo Constructor:
    public NumericField( int seed_value) throws IllegalArgumentException {
        // Width and pattern follow the seed's printed length: 123 gives width 3 and repeat(3,
        // '#'), while -5 gives width 2 because the minus sign is counted.
        this( seed_value, Integer.toString( seed_value).length(), DialogUtil.repeat( Integer.toString(seed_value).length(), '#'));
    }

    // Pseudo Constructor:
    public NumericField( int seed_value, int maxNumKeys) throws IllegalArgumentException {
        // maxNumKeys sets both the field width and the repeat count of '#' in the pattern.
        this( seed_value, maxNumKeys, DialogUtil.repeat( maxNumKeys, '#'));
    }

    // Decodes an obfuscated string constant
    private static String decode( String s) {
        // Each character is XORed with one of five fixed values picked by its index modulo 5, and
        // the interned result is returned.
        char[] chars = s.toCharArray();
        for( int i = 0; i < chars.length; i++) {
            int key;
            switch( i % 5) {
                case 0: key = 109; break;
                case 1: key = 89; break;
                case 2: key = 25; break;
                case 3: key = 69; break;
                default: key = 122; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
