/*
 * Input verifier that copies a text field's content at a panel field index into the node's text
 * value when focus leaves, normalizing it with DialogUtil first. Every return is true, and no work
 * is done while the panel loads or when the field is not editable.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class TextFieldVerifier extends InputVerifier {
	final int index;
	final OptionsPanel panel;
	final TreeNodeData node;
	TextFieldVerifier(OptionsPanel panel, int index, TreeNodeData node) {
		this.panel = panel;
		this.index = index;
		this.node = node;
	}
	@Override
	public boolean verify(JComponent input) {
		try {
			if (panel.isLoading()) {
				return true;
			}
		} catch (NullPointerException e1) {
			throw e1; 
		}
		try {
			boolean result = (panel.getField(index)).isEditable();
			if(!result) {
				return true;
			}
			String insideValue = panel.getTextAt(index);
			try {
				// The comparison uses the raw text, so input that differs from the node value only
				// before normalization still causes a write.
				if (!(insideValue.equals(node.getValue()))) {
					String value = DialogUtil.normalize(insideValue);
					node.setTextValue(value);
				}
			} catch (NullPointerException e) {
				throw e; 
			}
		} catch (NullPointerException e) {
		}
		
		return true;
	}
}
