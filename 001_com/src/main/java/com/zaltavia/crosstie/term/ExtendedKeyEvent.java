package com.zaltavia.crosstie.term;

import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 * A key event of the application keypad: when extended, the key map looks it
 * up under its extended key code in the application keypad table.
 */
public class ExtendedKeyEvent extends KeyEvent {

	protected int extendedKeyCode;

	public ExtendedKeyEvent(Component source, int id, long when, int modifiers, int keyCode, char keyChar, int extendedKeyCode) {
		super(source, id, when, modifiers, keyCode, keyChar);
		this.extendedKeyCode = extendedKeyCode;
	}

	public boolean isExtended() {
		return extendedKeyCode != VK_UNDEFINED;
	}

	public int getExtendedKeyCode() {
		return extendedKeyCode;
	}
}
