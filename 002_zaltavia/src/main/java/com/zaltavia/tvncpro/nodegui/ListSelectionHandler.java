/*
 * Forwards a finished list selection change to OptionsPanel.applySelection for the node, treating
 * the event source as a plain JList or as a CheckBoxList depending on useList.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener {
	final OptionsPanel panel;
	final boolean useList;
	final TreeNodeData node;
	
	ListSelectionHandler(OptionsPanel panel, boolean useList, TreeNodeData node) {
		this.panel = panel;
		this.useList = useList;
		this.node = node;
		
	}
	
	public void valueChanged(ListSelectionEvent e) {
		try {
			// Intermediate events during a drag are skipped, so the node is updated once per
			// completed selection.
			if (e.getValueIsAdjusting()) {
				return;
			}
			if (useList) {
				JList selectionObj = (JList)e.getSource();
				
				OptionsPanel.applySelection(panel, node, selectionObj);
				
				return;
			}
			CheckBoxList selectionObj = (CheckBoxList)e.getSource();
			OptionsPanel.applySelection(panel, node, selectionObj);
		} catch (NullPointerException | ClassCastException e1) {
		}
	}
}
