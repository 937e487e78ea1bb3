package com.zaltavia.tvncpro.nodegui;

import java.util.Comparator;

/**
 * A lookup table extension that hands out shared comparators.
 */
public final class SortableText extends LookupTable {
    static final long serialVersionUID = -4349215761004830868L;
    private static final String value;
    private final static boolean flag = false;
    public static final String SEPARATOR = " ";
    private static Comparator ascending;
    private static Comparator descending;
    private static Comparator caseInsensitive;
    private static Comparator caseSensitive;

    // decodes the stored text
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 12;
                    break;
                case 1:
                    mask = 96;
                    break;
                case 2:
                    mask = 69;
                    break;
                case 3:
                    mask = 52;
                    break;
                default:
                    mask = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        value = new String(chars).intern();
        ascending = null;
        descending = null;
        caseInsensitive = null;
        caseSensitive = null;
    }

    /**
     * Creates a sortable text object.
     * @param value
     */
    public SortableText(String value) {
        super(value);
    }

    public SortableText(char c) {
        this("");
        char[] source = new char[1];
        source[0] = c;
        setName(new String(source));
    }

    /**
     * Returns one of two shared comparators, created on first use.
     * @param asc selects the comparator
     * @see #getCaseComparator(boolean)
     */
    public static Comparator getAscendingComparator(boolean asc) {
        if (asc) {
            if (ascending == null) {
                ascending = new NodeNameComparator();
            }
            return ascending;
        }
        if (descending == null) {
            descending = new NodeNameIgnoreCaseComparator();
        }
        return descending;
    }

    /**
     * Returns one of two further shared comparators, created on first use.
     * @param ignore selects the comparator
     * @see #getAscendingComparator(boolean)
     */
    public static Comparator getCaseComparator(boolean ignore) {
        if (ignore) {
            if (caseInsensitive == null) {
                caseInsensitive = new ReverseNodeNameComparator();
            }
            return caseInsensitive;
        }
        if (caseSensitive == null) {
            caseSensitive = new ReverseNodeNameIgnoreCaseComparator();
        }
        return caseSensitive;
    }
    /**
     * Sets the object's value {@link #getName()}
     * @param s
     */
    public void setContent(String s) {
        setName(s);
    }
    /**
     * Obtains the value.
     * @return a string.
     */
    public String asText() {
        return getName();
    }
}
