package com.zaltavia.tvncpro.nodegui;

import java.text.DecimalFormat;

/**
 *  A LabelledTextField whose label is an input pattern that is also applied
 *  to the document.
 */

public class PatternTextField extends LabelledTextField {
    static final long serialVersionUID = -6544034211206028928L;

    private static final String defaultPattern;
    private static final String patternErrorMessage;

    static {
        patternErrorMessage = decode("");
        defaultPattern = decode("");
    }

    /**
     *  Reverses the XOR encoding of a stored string.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 104;
                    break;
                case 2:
                    mask = 10;
                    break;
                case 3:
                    mask = 44;
                    break;
                default:
                    mask = 83;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    public PatternTextField(String s, int columns, String pattern,
      DecimalFormat format) throws IllegalArgumentException {
        super(s, columns, pattern, format);
    }

    public PatternTextField(int s, int columns, String pattern,
      DecimalFormat format) throws IllegalArgumentException {
        this(Integer.toString(s), columns, pattern, format);
    }

    /**
     *  Creates a field holding the given value, using a non-grouping,
     *  integer-only format built from the pattern.
     */
    public PatternTextField(int s, int columns, String pattern) throws
      IllegalArgumentException {
        super(Integer.toString(s), columns);
        if (pattern == null)
         throw new IllegalArgumentException(patternErrorMessage);
        DecimalFormat df = new DecimalFormat(pattern);
        df.setGroupingUsed(false);
        df.setParseIntegerOnly(true);
        FormattedDocument fdoc = (FormattedDocument) super.getDocument();
        try {
            if (fdoc != null)
             fdoc.applyPattern(pattern, df);
        }
        catch (IllegalArgumentException e) { throw e; }
        this.setLabel(pattern);
    }

    public PatternTextField() throws IllegalArgumentException {
        this(0, defaultPattern.length(), defaultPattern);
    }

    public PatternTextField(String pattern) throws IllegalArgumentException {
        this(0, pattern == null ? 1 : pattern.length(), pattern);
    }

    /**
     *  Creates a field holding the given value, with a pattern of '#' as long
     *  as the value's digits.
     */
    public PatternTextField(int s) throws IllegalArgumentException {
        this(s, Integer.toString(s).length(), DialogUtil.repeat(
          Integer.toString(s).length(), '#'));
    }

    /**
     *  Creates a field holding the given value, with a pattern of '#' as long
     *  as the column count.
     */
    public PatternTextField(int s, int columns)
      throws IllegalArgumentException {
        this(s, columns, DialogUtil.repeat(columns, '#'));
    }
}
