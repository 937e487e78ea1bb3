/*
 * Calls restart on the owning ConnectManager for every action event, whatever its source; the
 * event contents are never read.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReconnectActionListener implements ActionListener {
	final ConnectManager owner;

	ReconnectActionListener(ConnectManager connectionManager) {
		this.owner = connectionManager;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		this.owner.restart();
	}
}
