/*
 * Builds a connection task whose constructors fill the encoding, compression and quality arguments
 * of BaseConnectionTask from the application defaults. TAG is built once at class load.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ConnectionTask extends BaseConnectionTask {

	private static final String TAG;

	static {
		// Each char is XORed with a key chosen by its position modulo 5 (35, 77, 11, 4, 38), then
		// interned into TAG.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		int limit = length;
		char[] buffer = chars;
		int ready;
		if (length <= 1) {
			ready = 0;
		} else {
			ready = 1;
		}
		while (true) {
			if (ready == 0) {
				char[] work = buffer;
				int at = pos;
				while (true) {
					char ch = work[at];
					int key;
					switch (pos % 5) {
						case 0:
							key = 35;
							break;
						case 1:
							key = 77;
							break;
						case 2:
							key = 11;
							break;
						case 3:
							key = 4;
							break;
						default:
							key = 38;
							break;
					}
					work[at] = (char) (ch ^ key);
					pos++;
					if (limit != 0) {
						break;
					}
					work = buffer;
					at = limit;
				}
				ready = 1;
				continue;
			}
			if (limit <= pos) {
				String value = new String(buffer).intern();
				TAG = value;
				break;
			}
			ready = 0;
		}
	}
	
	public ConnectionTask(Object observer, String peerIdentifier, String secretKey, int sessionTimeout, boolean isActive, String dataKey, String callbackKey, int connectionPort, int retryCount) {
		// The defaults are read from AppContext at construction time, so AppContext.config must be
		// set before any task is created.
		super(observer, peerIdentifier, secretKey, sessionTimeout, isActive, dataKey, callbackKey, connectionPort, retryCount, AppContext.config.getDefaultEncodings(), AppContext.getDefaultCompression(), AppContext.config.getDefaultQuality());
	}
	
	public ConnectionTask(Object observer) {
		// Passes null for every string, -1 for the three numeric parameters and true for isActive.
		this(observer, null, null, -1, true, null, null, -1, -1);
	}
	
	public ConnectionTask() {
		this(null);
	}
}
