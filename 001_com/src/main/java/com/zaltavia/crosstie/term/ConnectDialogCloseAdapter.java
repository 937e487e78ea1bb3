/*
 * Routes the close box of a HelpViewer window to the static HelpViewer.dismissDialog, passing the
 * viewer to be closed.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ConnectDialogCloseAdapter 
        extends WindowAdapter 
{
	final HelpViewer connectDialog;

	ConnectDialogCloseAdapter(HelpViewer quickinfodialog) {
		super();
		connectDialog = quickinfodialog;
	}

	@Override
	public void windowClosing(WindowEvent windowevent) {
		HelpViewer.dismissDialog(connectDialog);
	}	
}
