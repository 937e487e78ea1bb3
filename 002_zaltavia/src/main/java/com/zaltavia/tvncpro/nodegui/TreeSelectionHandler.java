/*
 * Records the new lead selection path on the NodeTree and refreshes the view for the selected
 * node, unless NodeTree reports that selection events are suppressed.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
	final NodeTree treePanel;

	TreeSelectionHandler(NodeTree treePanel) {
		this.treePanel = treePanel;
	}

	@Override
	public void valueChanged(TreeSelectionEvent evt) {
		if (NodeTree.isSuppressed(treePanel))
			return;
		if (evt == null)
			return;
		// getNewLeadSelectionPath returns null when the selection is cleared, so setSelectedPath
		// can receive null.
		treePanel.setSelectedPath(evt.getNewLeadSelectionPath());
		NodeTree.refreshView(treePanel, treePanel.selectedNode());
	}
}
