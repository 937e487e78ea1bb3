/*
 * Runnable that applies an enabled flag to the service layer, then starts a session inside a
 * MessageLog block.
 */
package com.zaltavia.tvncpro.nodegui;

final class SessionStarter implements Runnable {

	final Session session;
	final boolean enabled;
	
	private static final String label = "";
	
	SessionStarter(boolean enabled, Session session) {
		this.enabled = enabled;
		this.session = session;
	}
	
	public void run() {
		ServiceBootstrap.setEnabled(enabled);
		// A NullPointerException here, such as when AppContext.service is null, is swallowed so
		// the session still starts.
		try {
			AppContext.service.setEnabled(enabled);
			AppContext.service.update();
		} catch(NullPointerException npe) {
			// ignored
		}
		MessageLog.begin(label);
		session.start();
		MessageLog.end();
	}
}
