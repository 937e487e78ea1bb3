/*
 * Action handler that accepts an action only while NodeGui reports itself initialized. Otherwise
 * it reports the first decoded label through ErrorReporter and asks ExitGuard to exit with status
 * 1. If that call returns, the handler returns false. Both labels are decoded by a static block
 * that runs once at class load.
 */
package com.zaltavia.tvncpro.nodegui;

final class ConnectionValidator implements ActionHandler {

	private static final String[] labels;

	// Xlat strings
	static {
		String[] temp = new String[2];
		// i starts at -1, so the first decoded string goes through default into temp[0]. Case 0
		// then stores the second string in temp[1] and publishes labels.
		int i = -1;
		String payload = "";
		int outer = 0;
		decode:
		for (;;) {
			char[] arr = payload.toCharArray();
			int limit = arr.length;
			int idx = 0;
			int pos = limit;
			char[] working = arr;
			boolean ready = limit > 1;
			for (;;) {
				if (!ready) {
					char[] chars = working;
					int point = idx;
					for (;;) {
						// Each pass XORs one character with a mask chosen by idx % 5. It then
						// returns to the length check, and decoding ends once idx reaches the
						// length.
						char ch = chars[point];
						int mask;
						switch (idx % 5) {
						case 0:
							mask = 78;
							break;
						case 1:
							mask = 42;
							break;
						case 2:
							mask = 79;
							break;
						case 3:
							mask = 46;
							break;
						default:
							mask = 62;
							break;
						}
						chars[point] = (char) (ch ^ mask);
						idx++;
						pos = pos;
						if (pos != 0) {
							break;
						}
						chars = working;
						point = pos;
					}
					ready = true;
				} else {
					pos = pos;
					if (pos <= idx) {
						String token = new String(working).intern();
						switch (i) {
						case 0:
							temp[outer] = token;
							labels = temp;
							break decode;
						default:
							temp[outer] = token;
							outer = 1;
							payload = "";
							i = 0;
							continue decode;
						}
					}
					ready = false;
				}
			}
		}
	}

	/**
	 * Accepts when the GUI check passes; otherwise reports an error and
	 * exits with status 1.
	 */
	public boolean check(Object id, Object type, Object data) {
		try {
			if (NodeGui.isInitialized())
				return true;
			ErrorReporter.report(labels[0]);
			ExitGuard.exit(1);
		} catch (NullPointerException e) {
			NodeGui.handleException(labels[1], e);
		}
		return false;
	}
}
