package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MenuSelectionListener implements MenuListener {
	
	private MenuSelectionListener() { }
	
	/**
	 * @see MenuListener#menuSelected
	 */
	public void menuSelected(MenuEvent e) {
		DisplayConfig.refreshMenuState();
	} // end of method
	
	/**
	 * @see MenuListener#menuDeselected
     */
	public void menuDeselected(MenuEvent e) { }
	
	/**
     * @see MenuListener#menuCanceled
     */
	public void menuCanceled(MenuEvent e) { }
	
	MenuSelectionListener(PrivateAccessTag pat) { this(); }
} // end of class
