/*
 * Updates a NodePopupMenu's item states through NodePopupMenu.updateItemStates each time it is
 * about to appear. Hide and cancel events do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ToolbarPopupListener implements PopupMenuListener {
	final NodePopupMenu menu;

	private ToolbarPopupListener(NodePopupMenu menu) {
		super(); 
		this.menu = menu;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		NodePopupMenu.updateItemStates(menu);
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	/**
	 * The ListenerAccessA argument is ignored; it only adds a package-visible constructor beside
	 * the private one.
	 */
	ToolbarPopupListener(NodePopupMenu x, ListenerAccessA y) {
		this(x); 
	}

}
