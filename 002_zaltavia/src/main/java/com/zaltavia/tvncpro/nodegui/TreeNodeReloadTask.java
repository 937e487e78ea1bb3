package com.zaltavia.tvncpro.nodegui;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * Task that reloads a leaf node, or reports a changed branch node,
 * on the given model and then repaints the controller's tree.
 */
class TreeNodeReloadTask implements Runnable {

	final TreeNode node;
	final DefaultTreeModel model;
	final TreeController owner;

	TreeNodeReloadTask(TreeController owner,
			TreeNode node, DefaultTreeModel model) {
		this.owner = owner;
		this.node = node;
		this.model = model;
	}

	public void run() {
		if (node.isLeaf()) {
			model.reload(node);
			if (ErrorReporter.mode != 0) {
				model.nodeChanged(node);
			}
		} else {
			model.nodeChanged(node);
		}
		final JTree tree = owner.getTree();
		if (tree != null) {
			tree.repaint();
		}
	}
}
