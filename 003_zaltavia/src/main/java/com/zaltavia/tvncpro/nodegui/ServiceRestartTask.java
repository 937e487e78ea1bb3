/*
 * Runnable that applies a restart choice to the display, records it in the current AppContext and
 * saves it, logs a fixed label, then closes the given tree node's connection and flushes the log.
 */
package com.zaltavia.tvncpro.nodegui;

final class ServiceRestartTask implements Runnable {

	final boolean restart;
	final TreeNode service;

	ServiceRestartTask(boolean restart, TreeNode service) {
		this.restart = restart;
		this.service = service;
	}

	@Override
	public void run() {
		Display.applyRestart(restart);
		// A NullPointerException from setting or saving is swallowed, for example when
		// AppContext.current is null. Logging and closing the connection still run in that case.
		try {
			AppContext.current.setRestart(restart);
			AppContext.current.save();
		} catch (NullPointerException npe) {
		}

		Logger.log(label);
		
		service.closeConnection();
		Logger.flush();
	}

	private static final String label;
	static {
		label = decode("");
	}

	// Reverses the XOR obfuscation applied to the string constant.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		do {
			int key;
			switch (index % 5) {
				case 0 :
					key = 69;
					break;
				case 1 :
					key = 44;
					break;
				case 2 :
					key = 87;
					break;
				case 3 :
					key = 2;
					break;
				default :
					key = 92;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

}
