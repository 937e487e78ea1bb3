package com.zaltavia.tvncpro.nodegui;

/**
 * A lookup table with the string.
 */
public final class DefaultTitle extends LookupTable {
    static final long serialVersionUID = 1505975796926604953L;
    private static final String value;

    // decodes the stored text
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 31;
                    break;
                case 2:
                    mask = 35;
                    break;
                case 3:
                    mask = 97;
                    break;
                default:
                    mask = 92;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        value = new String(chars).intern();
    }

    /**
     * Creates a default title object.
     */
    public DefaultTitle() {
        super(value);
    }
    /**
     * Obtains the default value.
     * @return the string.
     */
    public static String getValue() {
        return value;
    }
}
