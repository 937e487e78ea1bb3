/*
 * Selects the stored path in the owning TreeController, then calls
 * SessionConnector.connectInBackground with the stored component, the LicenseKeyStore panel color
 * and the show flag, in that order.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.tree.TreePath;

/**
 * A scheduled task for selecting a path and opening a frame.
 */
class TreeSelectAndShowTask implements Runnable {
    final TreePath path;
    final Component component;
    final boolean show;
    final TreeController owner;

    TreeSelectAndShowTask(TreeController tree, TreePath p, Component c, boolean param) {
        owner = tree;
        path = p;
        component = c;
        show = param;
    }
    @Override
    public void run() {
        owner.selectPath(path);
        SessionConnector.connectInBackground(
            component, LicenseKeyStore.getPanelColor(), show);
    }
}
