/*
 * A BaseDialog2 whose title is a fixed public constant, which getTitle also returns. Its only
 * constructor sets mode 2.
 */
package com.zaltavia.tvncpro.nodegui;

public final class TitledDialog extends BaseDialog2 {
	public static final String TITLE;

	static {
		TITLE = decode("");
	}

	public TitledDialog() {
		super(TITLE);
		setMode(1 + 1);
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String s) {
		// The key cycles with the index modulo 5 through 21, 27, 93, 88, 32.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 21;
					break;
				case 1:
					key = 27;
					break;
				case 2:
					key = 93;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 32;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static String getTitle() {
		return TITLE;
	}

}
