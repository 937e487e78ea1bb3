/*
 * Tests whether two strings match; the rule is left to each implementation.
 */
package com.zaltavia.tvncpro.nodegui;

public interface PairMatcher {
    boolean matches(String first, String second);
}
