/*
 * A panel built around one fixed static name, which is passed to the BasePanel constructor before
 * the panel is set to mode 1. getDefaultName returns the same string without creating a panel.
 */
package com.zaltavia.tvncpro.nodegui;

public final class DefaultNameLabel extends BasePanel {
	/**
	 * Computed once when the class loads, so every instance and getDefaultName share the same
	 * interned string.
	 */
	public static final String name = decode("");

	public DefaultNameLabel() {
		super(name);
		setMode(1);
	}

	public static String getDefaultName() {
		return name;
	}

	// Strings are stored XOR-encoded with a repeating five-value key.
	private static String decode(String encoded) {
		char[] c = encoded.toCharArray();
		for (int i = 0; i < c.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 0x4B;
				break;
			case 1:
				key = 0x57;
				break;
			case 2:
				key = 0x60;
				break;
			case 3:
				key = 0x2C;
				break;
			default:
				key = 0x3;
			}
			c[i] = (char) (c[i] ^ key);
		}
		return new String(c).intern();
	}
}
