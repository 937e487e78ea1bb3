/*
 * Applies the captured ViewerSettings each time an action fires; if no settings object was
 * supplied, the action does nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NullCheckedActionListener implements ActionListener {
	final ViewerSettings handler;
	final MenuController owner;

	NullCheckedActionListener(MenuController menuController, ViewerSettings viewerSettings) {
		this.owner = menuController;
		this.handler = viewerSettings;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		if (this.handler != null)
			this.handler.apply();
	}
}
