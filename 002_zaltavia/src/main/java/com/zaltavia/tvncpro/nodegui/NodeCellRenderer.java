/*
 * Tree cell renderer that lets DefaultTreeCellRenderer set up colors and selection first. For
 * TreeNodeData values it then sets the font from FontLookup, the text from the node title and the
 * tool tip from the node. Null and non-TreeNodeData values keep the default setup, and the stored
 * tool tip is served by getToolTipText.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public final class NodeCellRenderer extends DefaultTreeCellRenderer {
	static final long serialVersionUID = -4898868676906326479L;
	/**
	 * Never handed out as null: the constructor sets it to an empty string, and getToolTipText
	 * replaces a null with one.
	 */
	private String toolTip = null;
	private NodeTree tree = null;
	public NodeCellRenderer(NodeTree tree) {
		this.toolTip = "";
		this.tree = tree;
	}
	private Component configure(JTree treeLocal, TreeNodeData value, 
		boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		try {
			if (value == null) {
				return this;
			}
		} catch (NullPointerException e) {
			throw e; 
		}
		
		Font treeFont = FontLookup.getDefaultFont();
		
		try {
			if (treeFont != null)
				setFont(treeFont);
		} catch (NullPointerException e) {
			throw e; 
		}
		this.setText(value.getTitle());
		this.toolTip = value.getToolTip();
		Icon icon = null;
		// The renderer may be built with a null tree; the showsExpanded check is then skipped, and
		// collapsed non-leaf nodes get the closed icon.
		boolean addedCondition = (this.tree != null);
		if (leaf) {
			icon = null;
		} else if (expanded) {
			icon = getOpenIcon();
		} else 
		if (addedCondition&&this.tree.showsExpanded(value)) {
			icon = getOpenIcon();
		} else {
			icon = getClosedIcon();

		}
		// the chosen icon is not applied; cells are drawn without an icon
		setIcon(null);
		return this;
		
	}
	
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
		boolean selected, boolean expanded, boolean leaf, int row,
		boolean hasFocus) {
		try {
			super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
			row, hasFocus);
			TreeNodeData node = (TreeNodeData)value;
			return configure(tree, node, selected, expanded, leaf, row, hasFocus);
		} catch (NullPointerException | ClassCastException e) {
		}
		return this;
	}
	
	public String getToolTipText() {
		try {
			if (this.toolTip == null) {
				this.toolTip = "";
			}
		} catch (NullPointerException e) {
			throw e; 
		}
		return this.toolTip;
	}
	
}
