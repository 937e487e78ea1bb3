/*
 * Holds a set of public string constants, filled once in the static initializer through decode,
 * together with static helpers that test or reshape input strings against them. Every helper turns
 * a null input into a fixed result instead of throwing: false for the two equality tests, an empty
 * string for extractSuffix and true for the bound check. The class cannot be instantiated.
 */
package com.zaltavia.tvncpro.nodegui;

public final class StringTable {
    public static final String primary;
    public static final String secondary;
    private static final String suffix;
    public static final String lowerBound;
    public static final String firstKey;
    public static final String seventhKey;
    public static final String fifthKey;
    public static final int noIndex = -1;
    public static final String fourthKey;
    public static final String thirdKey;
    public static final String sixthKey;
    private static final String lastKey;

    private StringTable() {
    }

    /**
     * Null input causes an exception inside equals, which is caught, so null yields false.
     */
    public static boolean matchesPrimary(String temp) {
        try {
            return temp.equals(primary);
        } catch (NullPointerException npe) {
            return false;
        }
    }

    public static boolean matchesSecondary(String temp) {
        try {
            return temp.equals(secondary);
        } catch (NullPointerException npe) {
            return false;
        }
    }

    /**
     * Takes the characters at indices 9 and 10 and appends suffix, e.g. "abcdefghijkl" gives "jk"
     * followed by suffix; input shorter than eleven characters, or null, yields an empty string.
     */
    public static String extractSuffix(String temp) {
        try {
            String first = temp.substring(9, 10);
            String second = temp.substring(10, 11);
            return first + "" + second + suffix;
        } catch (NullPointerException npe) {
            return "";
        } catch (StringIndexOutOfBoundsException e) {
            return "";
        }
    }

    /**
     * compareToIgnoreCase returns zero or less when lowerBound sorts at or before the input, so
     * the result is true when the input is equal to or later than lowerBound, ignoring case; null
     * input also yields true.
     */
    public static boolean notAfterLowerBound(String temp) {
        int diff;
        try {
            diff = lowerBound.compareToIgnoreCase(temp);
        } catch (NullPointerException npe) {
            return true;
        }
        if (diff <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Same result as notAfterLowerBound for every input.
     */
    public static boolean notAfter(String temp) {
        return notAfterLowerBound(temp);
    }

    static {
        suffix = decode("");
        lowerBound = decode("");
        primary = decode("");
        firstKey = decode("");
        secondary = decode("");
        lastKey = decode("");
        seventhKey = decode("");
        fourthKey = decode("");
        sixthKey = decode("");
        fifthKey = decode("");
        thirdKey = decode("");
    }

    // XOR-decodes a stored string with a five-step rolling key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int pos = 0;
        do {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 88;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
            pos++;
        } while (pos < chars.length);
        return new String(chars).intern();
    }
}
