package com.zaltavia.tvncpro.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConnectAction implements ActionListener {

	ConnectAction() {
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		TreePanel.pauseTimer();
		TreePanel.getInstance().clear();
		TreePanel.restart();
		TreePanel.getInstance().setStatus(TreePanel.getHost());
	}

}
