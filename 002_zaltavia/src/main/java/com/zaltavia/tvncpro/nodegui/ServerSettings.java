/*
 * ConnectionTarget specialised with the server title, caption and tooltip from
 * TextResources.server; the shorter constructors fill unset values with defaults.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ServerSettings extends ConnectionTarget {
	private static final String TAG = decode("");

	public ServerSettings(Object context, String host, String user, int port, boolean enabled, String title, String message, int width, int height) {
		super(context, host, user, port, enabled, title, message, width, height, TextResources.server.serverTitle(), TextResources.server.serverCaption(), TextResources.server.serverTooltip());
	}

	public ServerSettings(Object context) {
		// Defaults to no host or user, port -1, enabled, no title or message, and width and height
		// -1.
		this(context, null, null, -1, true, null, null, -1, -1);
	}

	public ServerSettings() {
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
					key = 27;
					break;
				case 1:
					key = 7;
					break;
				case 2:
					key = 108;
					break;
				case 3:
					key = 88;
					break;
				default:
					key = 48;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// Interning returns the canonical String instance for equal contents.
		return new String(chars).intern();
	}

}
