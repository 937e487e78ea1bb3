package com.zaltavia.crosstie.term;

/**
 * Control flag read by the terminal classes; always 0.
 */
public final class Flags {
	public static int mode = 0;
}
