package com.zaltavia.tvncpro.nodegui;

/**
 * A lookup table with the string.
 */
public final class TextModeThree extends LookupTable {
    static final long serialVersionUID = 6371380055535043780L;
    private static final String value;

    // decodes the stored text
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 127;
                    break;
                case 1:
                    mask = 40;
                    break;
                case 2:
                    mask = 118;
                    break;
                case 3:
                    mask = 121;
                    break;
                default:
                    mask = 88;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        value = new String(chars).intern();
    }

    /**
     * Creates a text storage object.
     */
    public TextModeThree() {
        super(value);
    }
    /**
     * Obtains the default value.
     * @return the value.
     */
    public static String getValue() {
        return value;
    }
}
