package com.zaltavia.tvncpro.netclient;

import com.zaltavia.tvncpro.chat.ChatEvent;
import com.zaltavia.tvncpro.chat.ChatEventListener;
import com.zaltavia.tvncpro.chat.ChatWindow;

/**
 * Class for handling viewer's events. Event handler object it uses is an
 * associated link.
 */
class ViewerEventListener implements ChatEventListener {

	final ViewerConnection connection;

	/**
	 * Creates event adapter for a chat window.
	 */
	ViewerEventListener(ViewerConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onEvent(ChatEvent event) {
		if (event == null) {
			return;
		}
		Object src = event.getSource();
		if (src != null && src instanceof ChatWindow) {
			ChatWindow srcWindow = (ChatWindow) src;
			if (event.getKind() == 1) {
				connection.notifyFlag(false);
			}
			return;
		}
	}
}
