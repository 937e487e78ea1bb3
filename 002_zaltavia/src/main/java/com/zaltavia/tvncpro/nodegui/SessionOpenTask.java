package com.zaltavia.tvncpro.nodegui;

/**
 * Task that passes its arguments to <code>Installer.openSession</code>.
 */
final class SessionOpenTask implements Runnable {

	/**
	 * The <code>TreeController</code> passed on.
	 */
	final TreeController owner;

	/**
	 * The host passed on.
	 */
	final String host;

	/**
	 * The port passed on.
	 */
	final int port;

	/**
	 * The <code>OpenListener</code> passed on.
	 */
	final OpenListener informer;

	SessionOpenTask(final TreeController owner,
			final String host,
			final int port,
			final OpenListener informer) {
		this.owner = owner;
		this.host = host;
		this.port = port;
		this.informer = informer;
	}

	public void run() {
		Installer.openSession(owner, host, port, informer);
	}
}
