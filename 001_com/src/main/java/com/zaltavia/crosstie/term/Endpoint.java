package com.zaltavia.crosstie.term;

/**
 * Marker interface of the terminal classes.
 */
public interface Endpoint {
}
