/*
 * Maps the item chosen in a combo box back to its option position, looked up against the node's
 * current value, and stores that position as the node's choice index. Null or non-String items are
 * ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboItemListener implements ItemListener {
	final OptionsPanel panel;
	final TreeNodeData node;
	ComboItemListener(OptionsPanel panel, TreeNodeData node) {
		this.panel = panel;
		this.node = node;
	}
	public void itemStateChanged(ItemEvent e) {
		try {
			String value = (String)e.getItem();
			int index = node.indexOfOption(node.getValue(), value);
			node.setChoiceIndex(index);
		} catch (NullPointerException | ClassCastException e1) {
		}
	}

}
