package com.zaltavia.tvncpro.nodegui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Ends the edit of a monitor cell once its component is clicked.
 */
class ClickListener extends MouseAdapter {
	final ClickCountCellEditor editor;
	final NodeModel owner;

	ClickListener(ClickCountCellEditor editor, NodeModel owner) {
		this.editor = editor;
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		SwingUtilities.invokeLater(new StopEditingRunnable(this));
	}
}
