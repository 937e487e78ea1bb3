/*
 * List model whose helpers read an element as an Object array holding a JCheckBox in slot zero.
 * labelOf returns that check box's text and isChecked returns its selected state. An element that
 * is null, is not an array, is empty or has no JCheckBox in slot zero yields fallbackText or false
 * instead of throwing.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;

class CheckBoxListModel extends DefaultListModel {
	final CheckBoxList owner;
	private static final String fallbackText;
	
	static {
		char[] data = "".toCharArray();
		int i = 0;
		
		// each character is XORed with a key that cycles every five positions
		for (char c : data) {
			char key;
			switch (i % 5) {
				case 0: 
					key = 6;
					break;
				case 1: 
					key = 2;
					break;
				case 2: 
					key = 109;
					break;
				case 3: 
					key = 20;
					break;
				default:
					key = 25;
			}
			data[i] = (char)(c ^ key);
			i++;
		}
		
		fallbackText = new String(data).intern();
	}
	
	/**
	 * Instances are built through the two-argument constructor below, which delegates here.
	 */
	private  CheckBoxListModel(CheckBoxList owner) {
		this.owner = owner;
	}
	
	public String labelOf(Object element) {
		try {
			Object[] objects = (Object[])element;
			JCheckBox checkbox = (JCheckBox)objects[0];
			return checkbox.getText();
		} catch (NullPointerException | ClassCastException
				| ArrayIndexOutOfBoundsException e) {
			return fallbackText;
		}
	}
	
	public boolean isChecked(Object element) {
		try {
			Object[] objects = (Object[])element;
			JCheckBox checkbox = (JCheckBox)objects[0];
			return checkbox.isSelected();
		} catch (NullPointerException | ClassCastException
				| ArrayIndexOutOfBoundsException e) {
		}
		return false;
	}
	
	CheckBoxListModel(CheckBoxList owner, SyntheticTag synthObj) {
		this(owner);
	}
}
