/*
 * Forwards a window-closing event to the PasswordDialog's close method, so closing the frame goes
 * through the dialog's own close logic.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SessionFrameCloseAdapter 
        extends WindowAdapter 
{
	final PasswordDialog sessionFrame;

	SessionFrameCloseAdapter(PasswordDialog logindialog) {
		super();
		sessionFrame = logindialog;
	}

	@Override
	public void windowClosing(WindowEvent windowevent) {
		sessionFrame.close();
	}	
}
