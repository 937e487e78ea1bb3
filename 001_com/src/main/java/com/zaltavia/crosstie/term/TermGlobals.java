package com.zaltavia.crosstie.term;

/**
 * Control flag read by the terminal settings; always 0.
 */
public final class TermGlobals {
	public static int controlMode = 0;
}
