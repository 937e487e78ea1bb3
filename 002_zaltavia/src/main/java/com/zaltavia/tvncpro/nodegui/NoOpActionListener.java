/*
 * Ignores every action event; it only keeps the ActionHandler given to its constructor in a field.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener implements ActionListener {
	public NoOpActionListener(ActionHandler handler) { this.handler = handler; }
	final ActionHandler handler;
	public void actionPerformed(ActionEvent ev) {
	}
} // end of class NoOpActionListener
