/*
 * Renders each list entry by copying the selected state and text of the JCheckBox stored as the
 * entry value onto this one reused check box. It then colors the box from the owning list's shared
 * colors: selection switches between two color pairs, and focus swaps the empty border for a
 * border fetched from UIManager.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

class CheckBoxListCellRenderer extends JCheckBox implements ListCellRenderer {
	final CheckBoxList owner;
	/**
	 * UIManager key for the focus border, built once in the static block below.
	 */
	private static final String borderKey;
	
	static {
		char[] data = "".toCharArray();
		int i = 0;
		
		// each character is XORed with a key that cycles every five positions
		for (char c : data) {
			char key;
			switch (i % 5) {
				case 0: 
					key = 75;
					break;
				case 1: 
					key = 30;
					break;
				case 2: 
					key = 28;
					break;
				case 3: 
					key = 42;
					break;
				default:
					key = 24;
			}
			data[i] = (char)(c ^ key);
			i++;
		}
		
		borderKey = new String(data).intern();
	}
	
	public CheckBoxListCellRenderer(CheckBoxList owner) {
		super();
		this.owner = owner;
		setOpaque(true);
		setBorder(CheckBoxList.emptyBorder);
	}
	
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
		boolean cellHasFocus) {
		JCheckBox check = (JCheckBox)value;
		
		setSelected(check.isSelected());
		setText(check.getText());
		setFont(list.getFont());
		setForeground(isSelected?CheckBoxList.tertiaryColor : CheckBoxList.primaryColor);
		setBackground(isSelected?CheckBoxList.quaternaryColor : CheckBoxList.secondaryColor);
		// The focus border is looked up in the look and feel each time a cell is rendered, and
		// UIManager.getBorder returns null when no border is stored under borderKey.
		setBorder(cellHasFocus? (UIManager.getBorder(borderKey)) : CheckBoxList.emptyBorder);
		return this;
	}
}
