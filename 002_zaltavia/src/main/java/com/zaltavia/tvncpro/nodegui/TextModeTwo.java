package com.zaltavia.tvncpro.nodegui;

/**
 * A lookup table with the string.
 */
public final class TextModeTwo extends LookupTable {
    static final long serialVersionUID = 6464984767095647864L;
    private static final String value;

    // decodes the stored text
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 44;
                    break;
                case 1:
                    mask = 54;
                    break;
                case 2:
                    mask = 13;
                    break;
                case 3:
                    mask = 90;
                    break;
                default:
                    mask = 7;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        value = new String(chars).intern();
    }

    /**
     * Creates a text storage object using table 2.
     */
    public TextModeTwo() {
        super(value);
        setTable(2);
    }
    /**
     * Obtains the default value.
     * @return the value.
     */
    public static String getValue() {
        return value;
    }
}
