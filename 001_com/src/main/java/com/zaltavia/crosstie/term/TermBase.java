package com.zaltavia.crosstie.term;

/**
 * Marker interface of the extended terminal constants.
 */
public interface TermBase {
}
