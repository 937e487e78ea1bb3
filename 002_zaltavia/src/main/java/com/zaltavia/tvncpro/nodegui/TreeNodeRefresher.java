/*
 * A Runnable that selects a tree path through its TreeController and then applies the panel color
 * from LicenseKeyStore to a window.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

class TreeNodeRefresher implements Runnable {
    final TreePath path;
    final Component parent;
    final JFrame frame;
    final TreeController controller;

    TreeNodeRefresher(TreeController controller, TreePath path,
      Component parent, JFrame frame) {
        this.controller = controller;
        this.path = path;
        this.parent = parent;
        this.frame = frame;
    }
    public void run() {
        this.controller.selectPath(path);
        // The parent component is colored when it is not null; otherwise the frame is colored.
        Dialogs.applyColor(this.parent != null ? this.parent : this.frame,
          LicenseKeyStore.getPanelColor());
    }
}
