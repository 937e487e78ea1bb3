package com.zaltavia.crosstie.term;

/**
 * Marker interface of the terminal emulators.
 */
public interface Terminal {
}
