package com.zaltavia.tvncpro.nodegui;

/**
 * Task for passing a node update to a <code>ConnectionManager</code>.
 */
class NodeUpdateTask2 implements Runnable {

	/**
	 * The <code>ConnectionManager</code> that receives the update.
	 */
	final ConnectionManager owner;

	/**
	 * The updated <code>TreeNode</code>.
	 */
	final TreeNode node;

	/**
	 * The index passed with the update.
	 */
	final int start;

	/**
	 * The path passed with the update.
	 */
	final String filePath;

	NodeUpdateTask2(final ConnectionManager owner,
			final TreeNode node,
			final int start,
			final String filePath) {
		this.owner = owner;
		this.node = node;
		this.start = start;
		this.filePath = filePath;
	}

	public void run() {
		ConnectionManager.updateNode(owner, node, start, filePath);
	}
}
