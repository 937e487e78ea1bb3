/*
 * Runnable that selects a stored path in a TreeController, then calls ActionHelper.refresh with
 * null and LicenseKeyStore's key, in that order.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.tree.TreePath;

class TreeSelectionTask2 implements Runnable {

	final TreeController tree;
	final TreePath path;

	/**
	 * Constructor.
	 */
	TreeSelectionTask2(TreeController tree, TreePath path) {
		this.tree = tree;
		this.path = path;
	}

	/**
	 * Task implementation.
	 */
	public void run() {
		tree.selectPath(path);
		ActionHelper.refresh(
				null, LicenseKeyStore.getKey());
	}
}
