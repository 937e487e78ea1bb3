/*
 * Toggles check boxes in a CheckBoxList on a mouse press or the space key. A press maps the point
 * to a row through ownerList, while the toggled JCheckBox is read from listView's model and
 * listView is repainted. Space toggles listView's currently selected row, and other mouse and key
 * events do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;
import javax.swing.ListModel;

class CheckBoxMouseKeyHandler implements MouseListener, KeyListener {
	final CheckBoxList ownerList;
	protected CheckBoxList listView;
	
	public CheckBoxMouseKeyHandler(CheckBoxList ownerList, CheckBoxList listView) {
		this.ownerList = ownerList;
		this.listView = listView;
	}
	
	public void mouseClicked(MouseEvent event) {
	}
	
	public void mousePressed(MouseEvent event) {
		int index = ownerList.locationToIndex(event.getPoint());
		// JList.locationToIndex returns -1 only for an empty list, so a press below the last row
		// still resolves to the nearest row and toggles it.
		if (index == -1) {
			return;
		}
		ListModel listModelObj = listView.getModel();
		
		JCheckBox checkbox = (JCheckBox)listModelObj.getElementAt(index);
		checkbox.setSelected(!checkbox.isSelected());
		listView.repaint();
	}
	
	public void mouseReleased(MouseEvent event) {
	}
	
	public void mouseEntered(MouseEvent event) {
	}
	
	public void mouseExited(MouseEvent event) {
	}
	
	public void keyTyped(KeyEvent event) {
		return;
	}
	
	public void keyPressed(KeyEvent event) {
		if (event.getKeyChar() == ' ') {
			toggleSelected();
		}
	}
	
	public void keyReleased(KeyEvent event) {
		return;
	}
	
	private void toggleSelected() {
		// getSelectedIndex gives the lowest selected index, or -1 when nothing is selected.
		int firstIndex = listView.getSelectedIndex();
		if (firstIndex < 0) {
			return;
		}
		
		ListModel listModelObj = listView.getModel();
		JCheckBox checkbox = (JCheckBox)listModelObj.getElementAt(firstIndex);
		checkbox.setSelected(!checkbox.isSelected());
		listView.repaint();
	}
}
