/*
 * Provides a concrete AbstractItemFilter that rejects everything: every match and accept test
 * returns false, and reset and update do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

final class AbstractItemFilterImpl extends AbstractItemFilter {
	@Override
	protected boolean matchesItem(Object controlObject, TreeController f,
			TreeNode tn, NodeState ns, String s, String l, int k) {
		return false;
	}

	@Override
	protected boolean matchesNode(TreeController f, TreeNode n) {
		return false;
	}

	@Override
	protected void reset() {
	}

	@Override
	protected boolean accepts(TreeNode n) {
		return false;
	}

	@Override
	protected void update(TreeController f, TreeNode n, boolean s) {
	}
}
