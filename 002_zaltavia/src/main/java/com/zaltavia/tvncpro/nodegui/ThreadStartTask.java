package com.zaltavia.tvncpro.nodegui;

final class ThreadStartTask implements Runnable {

	/**
	 * The parent <code>TreeController</code> container.
	 */
	final TreeController owner;

	/**
	 * The user name checked by the controller.
	 */
	final String userName;

	/**
	 * The password checked by the controller.
	 */
	final String password;

	/**
	 * The <code>Thread</code> started once the check succeeds.
	 */
	final Thread loginsThread;

	private static final String MESSAGE = decode("");

	/**
	 * Reverses the XOR encoding of the string constant.
	 */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int j = 0; j < chars.length; j++) {
			final int key;
			switch (j % 5) {
				case 0:
					key = 39;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 59;
					break;
				default:
					key = 75;
					break;
			}
			chars[j] ^= key;
		}
		return new String(chars).intern();
	}

	/**
	 * @param userName  the user name checked by the controller.
	 * @param password  the password checked by the controller.
	 * @param loginsThread  the <code>Thread</code> started once the
	 *                   check succeeds.
	 */
	ThreadStartTask(final TreeController owner,
			final String userName,
			final String password,
			final Thread loginsThread) {
		this.owner = owner;
		this.userName = userName;
		this.password = password;
		this.loginsThread = loginsThread;
	}

	public void run() {
		if (!owner.authenticate(userName, password)) {
			ErrorReporter.report(-2451, MESSAGE);
			return;
		}

		// Runs as a non-daemon thread.
		try {
			loginsThread.setDaemon(false);
			loginsThread.start();
		} catch (final IllegalThreadStateException e) {
			return;
		} catch (final SecurityException se) {}
	}
}
