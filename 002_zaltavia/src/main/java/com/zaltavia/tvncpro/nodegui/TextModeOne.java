package com.zaltavia.tvncpro.nodegui;

/**
 * A lookup table with string.
 */
public final class TextModeOne extends LookupTable {
    static final long serialVersionUID = -1956340524767818740L;
    private static final String value;

    // decodes the stored text
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 14;
                    break;
                case 1:
                    mask = 43;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 34;
                    break;
                default:
                    mask = 74;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        value = new String(chars).intern();
    }

    /**
     * Creates a text storage object using table 1.
     */
    public TextModeOne() {
        super(value);
        setTable(1);
    }
    /**
     * Obtains the default value.
     * @return the string.
     */
    public static String getValue() {
        return value;
    }
}
