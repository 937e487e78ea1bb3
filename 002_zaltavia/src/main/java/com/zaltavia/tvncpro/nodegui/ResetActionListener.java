/*
 * Calls restart on the owning MenuController for every action event; the event contents are never
 * read.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
	final MenuController owner;

	ResetActionListener(MenuController menuController) {
		this.owner = menuController;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		this.owner.restart();
	}
}
