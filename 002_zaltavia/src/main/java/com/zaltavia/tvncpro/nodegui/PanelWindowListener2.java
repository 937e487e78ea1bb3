/*
 * Forwards window events of a ConnectionManager. On every event it asks the manager's monitor,
 * when present, to update. On open it first focuses the manager's focus component; on closing and
 * closed it then calls the manager's matching handler.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * <code>WindowListener</code> for the window of a
 * <code>ConnectionManager</code>.
 */
class PanelWindowListener2 implements WindowListener {

	final ConnectionManager dialog;

	PanelWindowListener2(final ConnectionManager dialog) {
		this.dialog = dialog;
	}

	public void windowOpened(final WindowEvent e) {
		// Focus is requested before the monitor update, and either step is skipped when its getter
		// returns null.
		if (ConnectionManager.getFocusComponent(dialog) != null) {
			ConnectionManager.getFocusComponent(dialog).requestFocus();
		}
		if (ConnectionManager.getMonitor(dialog) != null) {
			ConnectionManager.getMonitor(dialog).update();
		}
	}

	public void windowClosing(final WindowEvent e) {
		// The monitor is updated before handleClosing runs, and handleClosing is called even when
		// there is no monitor.
		if (ConnectionManager.getMonitor(dialog) != null) {
			ConnectionManager.getMonitor(dialog).update();
		}
		ConnectionManager.handleClosing(dialog);
	}

	public void windowClosed(final WindowEvent e) {
		if (ConnectionManager.getMonitor(dialog) != null) {
			ConnectionManager.getMonitor(dialog).update();
		}
		ConnectionManager.handleClosed(dialog);
	}

	public void windowIconified(final WindowEvent e) {
		if (ConnectionManager.getMonitor(dialog) != null) {
			ConnectionManager.getMonitor(dialog).update();
		}
	}

	public void windowDeiconified(final WindowEvent e) {
		if (ConnectionManager.getMonitor(dialog) != null) {
			ConnectionManager.getMonitor(dialog).update();
		}
	}

	public void windowActivated(final WindowEvent e) {
		if (ConnectionManager.getMonitor(dialog) != null) {
			ConnectionManager.getMonitor(dialog).update();
		}
	}

	public void windowDeactivated(final WindowEvent e) {
		if (ConnectionManager.getMonitor(dialog) != null) {
			ConnectionManager.getMonitor(dialog).update();
		}
	}
}
