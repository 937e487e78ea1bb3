/*
 * Turns presses, releases and clicks on a TerminalPanel into focus changes, a context menu and
 * selection calls, writing its state back into the panel's fields. A press sets clickPending and,
 * in the default selection mode, records the drag origin that the drag adapter later reads. A
 * popup trigger or a drag clears clickPending, so the click that follows does no selection. Popup
 * triggers are checked on press, release and click because platforms differ in which mouse event
 * reports them.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TerminalMouseAdapter 
        extends MouseAdapter 
{
	final TerminalPanel terminal;
	
    TerminalMouseAdapter(TerminalPanel terminalpanel) {
    	super();
    	terminal = terminalpanel;
    }

    @Override
    public void mousePressed(MouseEvent mouseevent) {
    	terminal.requestFocus();
    	terminal.clickPending = true;
    	if(mouseevent.isPopupTrigger()) {
    		terminal.clickPending = false;
    		if(terminal.popupMenu == null)
    			return;
    		// The menu items are enabled from canCopy and canPaste just before the menu is shown,
    		// so they match the panel's state at that moment.
    		if(terminal.copyItem != null)
    			terminal.copyItem.setEnabled(terminal.canCopy());
    		if(terminal.pasteItem != null)
    			terminal.pasteItem.setEnabled(terminal.canPaste());
    		terminal.popupMenu.show(terminal, mouseevent.getX(), mouseevent.getY());
    		// When ConnectDialog.guard is zero, a popup press ends here and records no drag
    		// origin.
    		if(ConnectDialog.guard == 0)
    			return;
    	}
    	if(terminal.getSelectionMode() == terminal.getDefaultMode()) {
    		terminal.dragStartX = mouseevent.getX();
    		terminal.dragStartY = mouseevent.getY();
    	}
    	return;	
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent) {
        if(mouseevent.isPopupTrigger()) {
        	terminal.clickPending = false;
            if(terminal.popupMenu != null) {
            	if(terminal.copyItem != null)
            		terminal.copyItem.setEnabled(terminal.canCopy());
            	if(terminal.pasteItem != null)
            		terminal.pasteItem.setEnabled(terminal.canPaste());
            	terminal.popupMenu.show(terminal, mouseevent.getX(), mouseevent.getY());
            }
        }
    }

    @Override
    public void mouseClicked(MouseEvent mouseevent) {
        if(mouseevent.isPopupTrigger()) {
        	terminal.clickPending = false;
            if(terminal.popupMenu != null) {
                if(terminal.copyItem != null)
                	terminal.copyItem.setEnabled(terminal.canCopy());
                if(terminal.pasteItem != null)
                	terminal.pasteItem.setEnabled(terminal.canPaste());
                terminal.popupMenu.show(terminal, mouseevent.getX(), mouseevent.getY());
            }
        }
        // A single click calls handleClick. Two or more clicks pass the count to selectAt at the
        // clicked cell, so a triple click gives a count of 3.
        if(terminal.clickPending) {
            if(mouseevent.getClickCount() == 1)
            	terminal.handleClick();
            if(mouseevent.getClickCount() > 1)
            	terminal.selectAt(terminal.columnAt(mouseevent.getX()), terminal.rowAt(mouseevent.getY()), mouseevent.getClickCount());
        }
    }	
}
