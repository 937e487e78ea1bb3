package com.zaltavia.crosstie.term;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Colors shared by the windows of the terminal.
 */
public final class AppResources {

	public static Color backgroundColor() {
		return SystemColor.control;
	}

	public static Color getButtonColor() {
		return SystemColor.control;
	}

	public static Color getHelpContent() {
		return SystemColor.control;
	}
}
