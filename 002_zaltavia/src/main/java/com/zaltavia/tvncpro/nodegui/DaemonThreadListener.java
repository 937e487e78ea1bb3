/*
 * On each action, starts a new thread running ShutdownTask5 with this listener, so the task runs
 * off the calling thread.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DaemonThreadListener implements ActionListener {
	final ServerSettings session;
	final ConnectManager owner;

	DaemonThreadListener(ConnectManager connectionManager, ServerSettings serverSettings) {
		this.owner = connectionManager;
		this.session = serverSettings;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		Thread thread = new Thread(new ShutdownTask5(this));
		// If the thread cannot be started, the exception is swallowed and the action has no effect
		// and no report.
		try {
			// Non-daemon, so the JVM waits for the task to finish.
			thread.setDaemon(false);
			thread.start();
		} catch (IllegalThreadStateException | SecurityException exception) {
			// empty catch block
		}
	}
}
