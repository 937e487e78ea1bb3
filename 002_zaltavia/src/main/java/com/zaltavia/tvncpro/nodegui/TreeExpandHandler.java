/*
 * Before a tree node expands, asks the NodeTree to expand that node's data and refresh the view.
 * This is skipped when the path or node is null, the node is not expandable or the tree is locked.
 * Collapses are not handled.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

class TreeExpandHandler implements TreeWillExpandListener {
	final NodeTree treePanel;

	TreeExpandHandler(NodeTree treePanel) {
		this.treePanel = treePanel;
	}

	@Override
	public void treeWillExpand(TreeExpansionEvent evt)
			throws ExpandVetoException {
		TreePath path = evt.getPath();
		if (path == null)
			return;
		// The cast assumes every tree element is a TreeNodeData; any other type throws
		// ClassCastException out of the listener.
		TreeNodeData node = (TreeNodeData) path.getLastPathComponent();
		if (node == null)
			return;
		if (!node.isExpandable())
			return;
		if (NodeTree.isLocked(treePanel))
			return;
		treePanel.expandNode(node);
		NodeTree.refreshView(treePanel, node);
	}

	@Override
	public void treeWillCollapse(TreeExpansionEvent evt)
			throws ExpandVetoException {
	}
}
