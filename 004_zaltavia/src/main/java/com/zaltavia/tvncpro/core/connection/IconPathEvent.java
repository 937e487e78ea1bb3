package com.zaltavia.tvncpro.core.connection;

import java.util.EventObject;

/**
 * IconPathEvent
 * 
 * Event carrying an IconPaths instance.
 */
public class IconPathEvent extends EventObject {

	// [T] Common
	private IconPaths iconPaths = null;

	// [T] Constructor
	/*
	 * Constructor
	 * 
	 * @param source
	 */
	public IconPathEvent(Object source, IconPaths iconPaths) {
		super(source);
		this.iconPaths = iconPaths;
	}

	// [T] Getters & Setters

	// <AA > Getter For IconPathEvent
	public IconPaths getIconPathEvent() {
		return iconPaths;
	}

	// To String
	private static final String toStringPrefix = decode("");

	/**
	 * Decodes an obfuscated string literal by XOR with a repeating five-value key.
	 */
	private static String decode(final String text) {
		final char[] chars = text.toCharArray();
		int index = 0;
		do {
			final int key;
			switch (index % 5) {
				case 0:
					key = 18;
					break;
				case 1:
					key = 40;
					break;
				case 2:
					key = 105;
					break;
				case 3:
					key = 60;
					break;
				default:
					key = 123;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Returns a string representation of the object.
	 * 
	 * @return a string representation of the object
	 */
	@Override
	public String toString() {
		return toStringPrefix + iconPaths + "";
	}

}
