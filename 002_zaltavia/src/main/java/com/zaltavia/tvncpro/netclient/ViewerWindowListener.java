package com.zaltavia.tvncpro.netclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Class for handling the viewer window's events for an associated link.
 */
class ViewerWindowListener extends WindowAdapter {

	final ViewerConnection connection;

	/**
	 * Creates adapter for a chat window.
	 */
	ViewerWindowListener(ViewerConnection connection) {
		super();
		this.connection = connection;
	}

	/**
	 * Responds on window closed event by setting the connection state and
	 * notifying observer about closing.
	 */
	@Override
	public void windowClosed(WindowEvent e) {
		connection.setState(NetConnectionBase.STATE_CLOSED);
		connection.notifyFlag(false);
	}
}
