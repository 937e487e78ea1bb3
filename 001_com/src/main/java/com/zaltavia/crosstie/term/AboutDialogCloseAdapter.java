/*
 * Hides and then disposes the given MessageDialog when its window is closed, so the close box
 * releases the dialog rather than only hiding it.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AboutDialogCloseAdapter 
        extends WindowAdapter 
{
	final MessageDialog aboutDialog;

	AboutDialogCloseAdapter(MessageDialog messagedialog) {
		super();
		aboutDialog = messagedialog;
	}

	@Override
	public void windowClosing(WindowEvent windowevent) {
		aboutDialog.setVisible(false);
		aboutDialog.dispose();
	}
}
