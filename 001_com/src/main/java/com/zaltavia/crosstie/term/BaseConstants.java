package com.zaltavia.crosstie.term;

/**
 * Marker interface of the character constants.
 */
public interface BaseConstants {
}
