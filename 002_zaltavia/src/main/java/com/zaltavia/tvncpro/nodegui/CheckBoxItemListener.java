/*
 * Copies the state of the check box at one panel field index into a tree node's boolean value when
 * the user toggles it.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckBoxItemListener implements ItemListener {
	final int index;
	final OptionsPanel panel;
	final TreeNodeData node;
	CheckBoxItemListener(OptionsPanel panel, int index, TreeNodeData node) {
		this.panel = panel;
		this.index = index;
		this.node = node;
	}
	public void itemStateChanged(ItemEvent e) {
		try {
			// Events fired while the panel is loading its fields are ignored, so filling the form
			// does not write back into the node.
			if (panel.isLoading()) {
				return;
			}
		} catch (NullPointerException e1) {
			throw e1; 
		}
		try {
			boolean result = (panel.getField(index)).isEditable();
			if(!result) {
				return;
			}
			boolean value = panel.isCheckedAt(index);
			 if (value != node.getBooleanValue()) {
				node.setBooleanValue(value);
			}
		} catch (NullPointerException | ClassCastException e1) {
		}
	}
}
