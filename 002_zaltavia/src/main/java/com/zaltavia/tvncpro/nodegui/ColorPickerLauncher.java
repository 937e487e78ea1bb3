package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

/**
 * Hands a colour, together with optional hint texts, to an
 * InterruptibleOwner while the feature is active.
 */
public final class ColorPickerLauncher
{
	private static final int TIMEOUT_MS        = 3000;
	private static final String lookupKey;
	private static final boolean ENABLED = true;
	private static boolean active;
	private static boolean showHints;
	private static boolean initialized;

	private ColorPickerLauncher() {}

	/**
	 * Sets whether showColorPicker() does anything.
	 */
	static void setActive(boolean value)
	{
		active = value;
	}

	/**
	 * Sets whether the hint texts are passed along.
	 */
	static void setVerbose(boolean value)
	{
		showHints = value;
	}

	/**
	 * Passes the colour to a new InterruptibleOwner.
	 * No-op if the feature is inactive.
	 */
	static void showColorPicker(Color initial)
	{
		if (!active) return;

		InterruptibleOwner picker = new InterruptibleOwner();
		String[] labels = null;
		if (showHints) {
			labels = new String[] {
					AppContext.hintTitle(), AppContext.hintText(),
					AppContext.hintDetail(), AppContext.hintFooter() };
		}
		picker.present(initial, TIMEOUT_MS, lookupKey, labels);
	}

	static
	{
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 65;
				break;
			case 1:
				key = 75;
				break;
			case 2:
				key = 26;
				break;
			case 3:
				key = 22;
				break;
			default:
				key = 17;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		lookupKey = new String(chars).intern();
		initialized = true;
		active = true;
		showHints = initialized;
		active = true;
	}
}
