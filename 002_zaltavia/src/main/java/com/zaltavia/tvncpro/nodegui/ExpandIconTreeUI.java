/*
 * Tree UI that paints expand controls, drawing the expanded icon for TreeNodeData rows that the
 * owning NodeTree reports as shown expanded, even when those rows are collapsed. It does this by
 * briefly swapping the collapsed icon on the UI of NodeTree's tree view, painting the control,
 * then restoring the icon; other rows paint normally.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.plaf.TreeUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

class ExpandIconTreeUI extends BasicTreeUI {
	final NodeTree owner;
	public ExpandIconTreeUI(NodeTree owner) {
		this.owner = owner;
	}
	@Override
	protected void paintExpandControl(Graphics g, Rectangle clipBounds,
		Insets insets, Rectangle bounds, TreePath path, int row,
		boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
		
		Object compObj = path.getLastPathComponent();
		
		if (!(compObj instanceof TreeNodeData)) {
			super.paintExpandControl(g, clipBounds, insets, bounds, path, row,
			isExpanded, hasBeenExpanded, isLeaf);
			
			return;
		}
		
		TreeNodeData parent = (TreeNodeData)compObj;
		// Stays null unless a swap happened, and that is what gates the restore after painting.
		Icon savedCollapsedIcon = null;
		
		BasicTreeUI basicTreeUIObj = null;
		
		// nodes shown as expanded get the expanded icon painted in place of the collapsed one
		if (owner.showsExpanded(parent)) {
			try {
				TreeUI uiObj = NodeTree.treeViewOf(owner).getUI();
				
				if (uiObj instanceof BasicTreeUI) {
					basicTreeUIObj = (BasicTreeUI)uiObj;
					Icon expandedIconLocal = basicTreeUIObj.getExpandedIcon();
					
					if (expandedIconLocal != null) {
						savedCollapsedIcon = basicTreeUIObj.getCollapsedIcon();
						basicTreeUIObj.setCollapsedIcon(expandedIconLocal);
					}
				}
			} catch (NullPointerException e) {
			}
		}
		
		super.paintExpandControl(g, clipBounds, insets, bounds, path, row,
		isExpanded, hasBeenExpanded, isLeaf);
		
		// Restoring right after painting keeps the swap limited to this one control; without it,
		// later collapsed rows would also be drawn with the expanded icon.
		if (savedCollapsedIcon != null) {
			if (null != basicTreeUIObj) {
				basicTreeUIObj.setCollapsedIcon(savedCollapsedIcon);
			}
		}
	}
}
