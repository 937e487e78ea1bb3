/*
 * Forwards a window-closing event to the ConnectDialog's own close method, which then decides how
 * the dialog shuts down.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainFrameCloseAdapter 
        extends WindowAdapter 
{
	final ConnectDialog mainFrame;

	MainFrameCloseAdapter(ConnectDialog connectdialog) {
		super();
		mainFrame = connectdialog;
	}

	@Override
	public void windowClosing(WindowEvent windowevent) {
		mainFrame.close();
	}
}
