/*
 * A Runnable that first asks its TreeNode owner to set key to value. Only if that call returns
 * true does it start the stored thread. When it returns false, code -2451 is reported with a fixed
 * message and the thread is left unstarted.
 */
package com.zaltavia.tvncpro.nodegui;

final class DaemonStarter implements Runnable {
	final TreeNode owner;
	final String key, value;
	final Thread thread;

	DaemonStarter(TreeNode owner, String key, String value, Thread thread) {
		this.owner = owner;
		this.key = key;
		this.value = value;
		this.thread = thread;
	}

	@Override
	public void run() {
		if (!owner.setValue(key, value)) {
			ErrorReporter.report(-2451, message);
			return;
		}

		// setDaemon must be called before start. Both calls throw IllegalThreadStateException on a
		// thread that was already started; that and SecurityException are swallowed, so run never
		// propagates them.
		try {
			thread.setDaemon(false);
			thread.start();
		} catch (IllegalThreadStateException e) {
		} catch (SecurityException e) {
		}
	}

	private static final String message;
	static {
		message = unscramble("");
	}

	// strings are stored XOR-scrambled with a five-value key
	private static String unscramble(String scrambled) {
		char[] chars = scrambled.toCharArray();
		// The key is picked by index mod 5 and XORed into each char; the result is interned.
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
			case 0: key = 18; break;
			case 1: key = 99; break;
			case 2: key = 79; break;
			case 3: key = 32; break;
			default: key = 113; break;
			}
			chars[index] ^= key;
		}
		return new String(chars).intern();
	}
};
