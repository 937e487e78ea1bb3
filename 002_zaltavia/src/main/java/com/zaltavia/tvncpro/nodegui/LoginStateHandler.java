/*
 * Handles session events for a MenuController login attempt. Codes 2 and 3 complete with success
 * and report status 1. Codes 9 and 10 complete without marking failure. Codes 4–8 and 11 set the
 * failed state. On both non-success paths the profile node is released after completion, and
 * status 2 is reported when a listener is set.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

class LoginStateHandler implements SessionListener {
	final TreeController handler;
	final TreeNode session;
	final MenuController owner;

	LoginStateHandler(MenuController menuController, TreeController profileStore, TreeNode profile) {
		this.owner = menuController;
		this.handler = profileStore;
		this.session = profile;
	}

	@Override
	public void handleEvent(ValueChangedEvent valueChangedEvent) {
		// A zero ErrorReporter.flag ends each group at its flag check; a nonzero flag falls into
		// the next group.
		int flag = ErrorReporter.flag;
		if (valueChangedEvent == null)
			return;
		switch (valueChangedEvent.getValue()) {
			case 2:
			case 3: {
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
				this.owner.setFailed(false);
				this.owner.completeConnect(this.handler, this.session, false);
				// Released only after completeConnect has been given the node, and only when one
				// was supplied.
				if (this.session != null)
					this.session.release();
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
				this.owner.setFailed(true);
				this.owner.completeConnect(this.handler, this.session, false);
				if (this.session != null)
					this.session.release();
				if (this.owner.statusListener == null)
					break;
				this.owner.statusListener.notifyStatus(2);
			}
		}
	}
}
