package com.zaltavia.crosstie.term;

/**
 * Marker interface of the terminal mode settings.
 */
public interface TermHandler {
}
