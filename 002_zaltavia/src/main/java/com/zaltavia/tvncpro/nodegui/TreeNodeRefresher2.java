/*
 * Runnable that tells the tree model one node changed and then repaints the controller's tree.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

class TreeNodeRefresher2 implements Runnable {
	final DefaultTreeModel treeModel;
	final TreeNode node;
	final TreeController owner;

	TreeNodeRefresher2(TreeController treeController, DefaultTreeModel model, TreeNode n) {
		this.owner = treeController;
		this.treeModel = model;
		this.node = n;
	}

	public void run() {
		this.treeModel.nodeChanged(this.node);
		JTree tree = owner.getTree();
		// When getTree returns null, only the model event is fired.
		if (tree != null) {
			tree.repaint();
		}
	}
}
