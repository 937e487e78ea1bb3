/*
 * Listener contract for connection lifecycle callbacks (open, close, connect, disconnect, success,
 * failure), each receiving a TargetEvent.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface ConnectionStateListener extends EventListener {
	void onOpen(TargetEvent connectionEvent);

	void onClose(TargetEvent connectionEvent);

	void onConnect(TargetEvent connectionEvent);

	void onDisconnect(TargetEvent connectionEvent);

	void onSuccess(TargetEvent connectionEvent);

	void onFailure(TargetEvent connectionEvent);
}
