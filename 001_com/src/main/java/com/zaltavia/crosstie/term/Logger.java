package com.zaltavia.crosstie.term;

/**
 * Writes diagnostic messages to the console.
 */
public final class Logger {

	public static void log(String message) {
		System.err.println(message);
	}
}
