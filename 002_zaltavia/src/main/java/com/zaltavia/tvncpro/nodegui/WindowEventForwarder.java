package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window opened and window closing events to an <code>OptionsDialog</code>.
 * 
 * <p>Other window events are ignored.
 */
class WindowEventForwarder extends WindowAdapter {

	final OptionsDialog target;

	WindowEventForwarder(final OptionsDialog optionsDialog) {
		super();
		this.target = optionsDialog;
	}

    @Override
	public void windowOpened(WindowEvent avtEvent) {
	    OptionsDialog.onWindowOpened(target);
    }

	@Override
	public void windowClosing(WindowEvent avtEvent) {
		OptionsDialog.onWindowClosing(target);
	}
}
