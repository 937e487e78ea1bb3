/*
 * On each action, starts a new thread that runs ThreadedActionTask with this listener, so the task
 * runs off the calling thread.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThreadedActionListener implements ActionListener {
	final ViewerSettings handler;
	final MenuController owner;

	ThreadedActionListener(MenuController menuController, ViewerSettings viewerSettings) {
		this.owner = menuController;
		this.handler = viewerSettings;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		Thread thread = new Thread(new ThreadedActionTask(this));
		// If the thread cannot be started, the exception is swallowed and the action silently does
		// nothing.
		try {
			// Non-daemon, so the JVM stays alive until the task ends.
			thread.setDaemon(false);
			thread.start();
		} catch (IllegalThreadStateException | SecurityException exception) {
			// empty catch block
		}
	}
}
