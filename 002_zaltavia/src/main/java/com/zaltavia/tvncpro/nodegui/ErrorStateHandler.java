/*
 * Forwards session events with codes 4 through 11 to ResultCallback.handleFailure for the captured
 * SessionController; null events and other codes are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

class ErrorStateHandler implements SessionListener {
	final SessionController session;
	final ResultCallback owner;

	ErrorStateHandler(ResultCallback resultCallback, SessionController sessionController) {
		this.owner = resultCallback;
		this.session = sessionController;
	}

	@Override
	public void handleEvent(ValueChangedEvent valueChangedEvent) {
		if (valueChangedEvent == null)
			return;
		// Unlike the connect handlers, codes 9 and 10 count as failures here.
		switch (valueChangedEvent.getValue()) {
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11: {
				this.owner.handleFailure(this.session);
			}
		}
	}
}
