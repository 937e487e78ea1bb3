/*
 * ConnectionTarget specialised with the viewer title, caption and tooltip from
 * TextResources.viewer; the shorter constructors fill unset values with defaults.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ViewerSettings extends ConnectionTarget {
	private static final String TAG = decode("");

	public ViewerSettings(Object context, String host, String user, int port, boolean enabled, String title, String message, int width, int height) {
		super(context, host, user, port, enabled, title, message, width, height, TextResources.viewer.viewerTitle(), TextResources.viewer.viewerCaption(), TextResources.viewer.viewerTooltip());
	}

	public ViewerSettings(Object context) {
		// Defaults to no host or user, port -1, enabled, no title or message, and width and height
		// -1.
		this(context, null, null, -1, true, null, null, -1, -1);
	}

	public ViewerSettings() {
		// Same defaults with a null context.
		this(null);
	}

	// XOR-decodes an embedded string with a five-step rotating key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		do {
			int key;
			// The key index cycles with i % 5, so index 7 uses the same key as index 2.
			switch (i % 5) {
				case 0:
					key = 93;
					break;
				case 1:
					key = 36;
					break;
				case 2:
					key = 5;
					break;
				case 3:
					key = 114;
					break;
				default:
					key = 86;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// Interning returns the canonical String instance for equal contents.
		return new String(chars).intern();
	}

}
