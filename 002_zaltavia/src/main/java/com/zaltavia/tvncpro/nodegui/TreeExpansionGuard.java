package com.zaltavia.tvncpro.nodegui;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreePath;

class TreeExpansionGuard implements TreeWillExpandListener
{
    final TreeController tree;
    
    TreeExpansionGuard(final TreeController tree) {
        super();
        this.tree = tree;
    }
    
	@Override
	public void treeWillExpand(final TreeExpansionEvent treeExpansionEvent) throws ExpandVetoException {
        final TreePath path = treeExpansionEvent.getPath();
        if (path == null) {
            return;
        }
        final TreeNode treeNode = (TreeNode)path.getLastPathComponent();
        if (treeNode == null) {
            return;
        }
        final int n = treeNode.getType();
        if (TreeController.isExpansionLocked() || (n != 16 && n != 15 && n != 14)) {
            return;
        }
        if (TreeController.isBusy(this.tree)) {
            return;
        }
        this.tree.prepareNode(treeNode);
        TreeController.requestExpansion(this.tree, treeNode);
        throw new ExpandVetoException(treeExpansionEvent);
    }
    
	@Override
	public void treeWillCollapse(final TreeExpansionEvent treeExpansionEvent) throws ExpandVetoException {
    }
}
