package com.zaltavia.tvncpro.nodegui;

/**
 * String helpers of the console.
 */
public final class StringCompare {

    private StringCompare() {
    }

    public static String copy(String s) {
        return s == null ? null : new String(s);
    }
}
