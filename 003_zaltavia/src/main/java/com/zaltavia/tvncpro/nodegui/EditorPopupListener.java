/*
 * Refreshes an EditorPanel through EditorPanel.refreshState each time its popup menu is about to
 * appear. Hiding and cancelling do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class EditorPopupListener implements PopupMenuListener {
	final EditorPanel panel;

	private EditorPopupListener(EditorPanel panel) {
		super(); 
		this.panel = panel;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		EditorPanel.refreshState(panel);
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	/**
	 * The ListenerAccessB argument is unused; it only gives a package-visible constructor beside
	 * the private one.
	 */
	EditorPopupListener(EditorPanel x, ListenerAccessB y) {
		this(x); 
	}

}
