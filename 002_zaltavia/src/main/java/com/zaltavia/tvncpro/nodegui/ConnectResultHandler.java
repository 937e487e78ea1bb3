/*
 * Reacts to session value-change events for one connect attempt started through a MenuController.
 * It keeps every connect parameter so that the attempt can be repeated. Codes 2 and 3 complete the
 * connect as a success, and codes 9 and 10 complete it without marking failure. Codes 4–8 and 11
 * record the code and mark failure. Code 14 re-issues the connect. The status listener, when set,
 * receives 1 for success and 2 otherwise.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

class ConnectResultHandler implements SessionListener {
	final TreeController handler;
	final TreeNode session;
	final Object context;
	final NodeState stream;
	final String host;
	final String user;
	final int port;
	final boolean secure;
	final boolean compressed;
	final MenuController owner;

	/**
	 * Captures the host, user, port and the secure and compressed options so that code 14 can pass
	 * them unchanged to retryConnect.
	 */
	ConnectResultHandler(MenuController menuController, TreeController profileStore, TreeNode profile, Object context, NodeState item, String host, String user, int port, boolean secure, boolean compressed) {
		this.owner = menuController;
		this.handler = profileStore;
		this.session = profile;
		this.context = context;
		this.stream = item;
		this.host = host;
		this.user = user;
		this.port = port;
		this.secure = secure;
		this.compressed = compressed;
	}

	@Override
	public void handleEvent(ValueChangedEvent valueChangedEvent) {
		// With ErrorReporter.flag at zero, each case group ends at its flag check; a nonzero flag
		// lets control fall into the next group.
		int flag = ErrorReporter.flag;
		if (valueChangedEvent == null)
			return;
		// Kept in a local because the failure group passes the raw code to setErrorCode.
		int value = valueChangedEvent.getValue();
		switch (value) {
			case 2:
			case 3: {
				// Success clears the failed state and completes with true; the progress dialog is
				// not closed on this path.
				this.owner.setFailed(false);
				this.owner.completeConnect(this.handler, this.session, true);
				if (this.owner.statusListener == null)
					break;
				this.owner.statusListener.notifyStatus(1);
				if (flag == 0)
					break;
			}
			case 9:
			case 10: {
				// The dialog is closed only if one is open, so a null dialog is tolerated.
				if (this.owner.progressDialog != null)
					this.owner.progressDialog.close();
				this.owner.setFailed(false);
				this.owner.completeConnect(this.handler, this.session, false);
				if (this.owner.statusListener == null)
					break;
				this.owner.statusListener.notifyStatus(2);
				if (flag == 0)
					break;
			}
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 11: {
				// Records the raw event code, for example 6, on the controller before the dialog
				// closes and the attempt completes as failed.
				MenuController.setErrorCode(this.owner, value);
				if (this.owner.progressDialog != null)
					this.owner.progressDialog.close();
				this.owner.setFailed(true);
				this.owner.completeConnect(this.handler, this.session, false);
				if (this.owner.statusListener == null)
					break;
				this.owner.statusListener.notifyStatus(2);
				if (flag == 0)
					break;
			}
			case 14: {
				// Code 14 prepares a retry, clears waiting and closes any dialog, then reconnects
				// with the captured parameters; completeConnect and the status listener are not
				// called on this path.
				MenuController.prepareRetry(this.owner);
				MenuController.setWaiting(false);
				if (this.owner.progressDialog != null)
					this.owner.progressDialog.close();
				MenuController.retryConnect(this.owner, this.context, this.handler, this.session, this.stream, this.host, this.user, this.port, this.secure, this.compressed);
			}
		}
	}
}
