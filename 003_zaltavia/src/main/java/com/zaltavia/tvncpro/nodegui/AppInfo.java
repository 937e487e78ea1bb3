/*
 * Dialog titled with a string decoded once at class load: each character is XORed with one of five
 * masks, chosen by its index modulo 5. The constructor passes that string to BaseDialog2 and sets
 * type 2.
 */
package com.zaltavia.tvncpro.nodegui;

public final class AppInfo extends BaseDialog2 {

	/**
	 * Application title.
	 */
	public static final String APP_TITLE;

	// Init strings
	static {
		char[] data = "".toCharArray();
		int n = data.length;
		int i = 0;
		do {
			switch (i % 5) {
			case 0:
				data[i] ^= 107;
				break;
			case 1:
				data[i] ^= 64;
				break;
			case 2:
				data[i] ^= 39;
				break;
			case 3:
				data[i] ^= 40;
				break;
			default:
				data[i] ^= 67;
			}
			i++;
		} while (i < n);
		APP_TITLE = new String(data).intern();
	}

	/**
	 * Constructor.
	 */
	public AppInfo() {
		super(APP_TITLE);
		setType(2);
	}

	/**
	 * Get current application title string
	 */
	public static String getAppTitle() {
		return APP_TITLE;
	}
}
