package com.zaltavia.tvncpro.nodegui;

/**
 * Task that passes its arguments to <code>Installer.connectSession</code>.
 */
final class SessionTask implements Runnable {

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
	 * The <code>ConnectListener</code> passed on.
	 */
	final ConnectListener informer;

	SessionTask(final TreeController owner,
			final String host,
			final int port,
			final ConnectListener informer) {
		this.owner = owner;
		this.host = host;
		this.port = port;
		this.informer = informer;
	}

	public void run() {
		Installer.connectSession(owner, host, port, informer);
	}
}
