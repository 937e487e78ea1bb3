/*
 * Selects the stored tree path in the owning TreeController, then hands the stored component and
 * the LicenseKeyStore panel color to PasswordDialogLauncher.showDialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.tree.TreePath;

/**
 * A scheduled task for selecting a path.
 */
class TreeSelectTask implements Runnable {
    final TreePath path;
    final Component component;
    final TreeController owner;

    TreeSelectTask(TreeController tree, TreePath p, Component c) {
        owner = tree;
        path = p;
        component = c;
    }
    @Override
    public void run() {
        owner.selectPath(path);
        PasswordDialogLauncher.showDialog(component, LicenseKeyStore.getPanelColor());
    }
}
