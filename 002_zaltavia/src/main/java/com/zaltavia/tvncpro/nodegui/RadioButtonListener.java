/*
 * Looks up the clicked radio button's text among the node's options, using the node's current
 * value, and stores the resulting position as the node's choice index. A null source or one that
 * is not a JRadioButton is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class RadioButtonListener implements ActionListener {
	final OptionsPanel panel;
	final TreeNodeData node;
	RadioButtonListener(OptionsPanel panel, TreeNodeData node) {
		this.panel = panel;
		this.node = node;
	}
	public void actionPerformed(ActionEvent e) {
		try {
			JRadioButton button = (JRadioButton)e.getSource();
			int value = node.indexOfOption(node.getValue(), button.getText());
			 node.setChoiceIndex(value);
		} catch (NullPointerException | ClassCastException e1) {
		}
	}

}
