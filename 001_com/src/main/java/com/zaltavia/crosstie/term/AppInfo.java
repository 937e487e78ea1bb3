package com.zaltavia.crosstie.term;

/**
 * Name of the terminal product, used to name its threads.
 */
public final class AppInfo {

	public static String getName() {
		return "CrossTie";
	}
}
