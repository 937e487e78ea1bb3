/*
 * Hides and then disposes the given PopupWindow when the user closes it through its window frame.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PopupCloseAdapter 
        extends WindowAdapter 
{
	final PopupWindow popup;

	PopupCloseAdapter(PopupWindow util) {
		super();
		popup = util;
	}

	@Override
	public void windowClosing(WindowEvent windowevent) {
		popup.setVisible(false);
		popup.dispose();
	}
}
