/*
 * Ties a tree node's focus to its options panel: gaining focus shows the node's key in the panel
 * that the node returns, and losing focus commits that panel's pending edit.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class NodeFocusListener implements FocusListener {
	final TreeNodeData node;
	final OptionsPanel panel;

	NodeFocusListener(OptionsPanel panel, TreeNodeData node) {
		this.panel = panel;
		this.node = node;
	}

	@Override
	public void focusGained(FocusEvent evt) {
		// The panel comes from node.optionsPanel(), not from the panel field; a null panel or node
		// raises a NullPointerException that is caught, so the focus change is ignored.
		try {
			OptionsPanel panel = node.optionsPanel();
			String key = node.getKey();
			panel.showKey(key);
		} catch (NullPointerException ex) {
		}
	}

	@Override
	public void focusLost(FocusEvent evt) {
		try {
			node.optionsPanel().commitEdit();
		} catch (NullPointerException ex) {
		}
	}
}
