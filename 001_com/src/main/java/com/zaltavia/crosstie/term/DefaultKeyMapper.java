package com.zaltavia.crosstie.term;

import java.awt.event.KeyEvent;

/**
 * The key map an emulator starts with: the keys of the SCO ANSI console
 * (cursor keys, Home, End, Page Up/Down, Insert, F1-F12 plain, with Shift
 * and with Ctrl, Shift+Tab). Key properties of the session override them.
 */
public class DefaultKeyMapper extends KeyMap {

	public DefaultKeyMapper() {
		int[] keys = { KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT, KeyEvent.VK_HOME,
				KeyEvent.VK_END, KeyEvent.VK_PAGE_UP, KeyEvent.VK_PAGE_DOWN, KeyEvent.VK_INSERT };
		String finals = "ABCDHFIGL";
		for (int i = 0; i < keys.length; i++) {
			setKeypadSequence(keys[i], 0, false, "\033[" + finals.charAt(i));
		}
		String functions = "MNOPQRSTUVWXYZabcdefghijklmnopqrstuv";
		int[] modifiers = { 0, KeyEvent.SHIFT_MASK, KeyEvent.CTRL_MASK };
		for (int m = 0; m < modifiers.length; m++) {
			for (int i = 0; i < 12; i++) {
				setKeypadSequence(KeyEvent.VK_F1 + i, modifiers[m], false, "\033[" + functions.charAt(m * 12 + i));
			}
		}
		setSequence(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK, "\033[Z");
	}
}
