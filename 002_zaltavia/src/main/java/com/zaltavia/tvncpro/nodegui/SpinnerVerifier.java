/*
 * Input verifier that copies a spinner's integer at a panel field index into the node when focus
 * leaves the spinner. Every return is true, so focus is never held. Parse errors, missing fields
 * and null values leave the node unchanged.
 */
package com.zaltavia.tvncpro.nodegui;

import java.text.ParseException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class SpinnerVerifier extends InputVerifier {
	final int index;
	final OptionsPanel panel;
	final TreeNodeData node;
	SpinnerVerifier(OptionsPanel panel, int index, TreeNodeData node) {
		this.panel = panel;
		this.index = index;
		this.node = node;
	}
	@Override
	public boolean verify(JComponent input) {
		if (panel.isLoading()) {
			return true;
		}
		try {
			try {
				boolean result = (panel.getField(index)).isEditable();
				if(!result) {
					return true;
				}
				int insideValue = panel.getNumberAt(index);
				if (!(insideValue == node.getIntValue())) {
					node.setIntValue(insideValue);
				}
			} catch (NoSuchFieldException | ParseException | NumberFormatException e) {
			}
		} catch (NullPointerException e) {
		}
		
		return true;
	}
}
