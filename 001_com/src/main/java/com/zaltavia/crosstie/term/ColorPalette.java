package com.zaltavia.crosstie.term;

import java.awt.Color;

/**
 * Colors of the entry fields.
 */
public final class ColorPalette {
	public static Color fieldBackground = Color.white;
}
