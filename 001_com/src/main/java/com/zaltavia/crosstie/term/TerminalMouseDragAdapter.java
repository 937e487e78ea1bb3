/*
 * Clears clickPending on any drag so no click handling follows. In the default mode, it selects
 * from the recorded press cell to the current cell.
 */
package com.zaltavia.crosstie.term;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TerminalMouseDragAdapter 
        extends MouseMotionAdapter 
{
	final TerminalPanel terminal;

	TerminalMouseDragAdapter(TerminalPanel terminalpanel) {
		super();
		terminal = terminalpanel;
	}

	@Override
	public void mouseDragged(MouseEvent mouseevent) {
		terminal.clickPending = false;
		if(terminal.getSelectionMode() == terminal.getDefaultMode())
			terminal.selectRange(terminal.columnAt(terminal.dragStartX), terminal.rowAt(terminal.dragStartY), terminal.columnAt(mouseevent.getX()), terminal.rowAt(mouseevent.getY()));
	}	
}
