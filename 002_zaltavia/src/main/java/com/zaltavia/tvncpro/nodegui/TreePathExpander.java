package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.tree.TreePath;

class TreePathExpander implements Runnable
{
    final TreePath path;
    final int row;
    final Component component;
    final TreeController tree;
    
    TreePathExpander(final TreeController tree, final TreePath path, final int row, final Component component) {
        super();
        this.tree = tree;
        this.path = path;
        this.row = row;
        this.component = component;
    }
    
	@Override
	public void run() {
        this.tree.showPath(this.path);
        if (-1 != this.row) {
            SwingUtilsHelper.applyBorder(this.component, LicenseKeyStore.getPanelColor());
            if (ErrorReporter.flowState == 0) {
                return;
            }
        }
        DialogHelper.applyBorder(this.component, LicenseKeyStore.getPanelColor());
    }
}
