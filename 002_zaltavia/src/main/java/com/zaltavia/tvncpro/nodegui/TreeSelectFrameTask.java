/*
 * Selects the stored tree path in the owning TreeController, then calls DialogUtil.show with the
 * stored frame and the panel color from LicenseKeyStore.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

/**
 * A scheduled task for selecting a path.
 */
class TreeSelectFrameTask implements Runnable {
    final TreePath path;
    final JFrame frame;
    final TreeController owner;

    TreeSelectFrameTask(TreeController tree, TreePath p, JFrame f) {
        owner = tree;
        path = p;
        frame = f;
    }
    @Override
    public void run() {
        owner.selectPath(path);
        DialogUtil.show(frame, LicenseKeyStore.getPanelColor());
    }
}
