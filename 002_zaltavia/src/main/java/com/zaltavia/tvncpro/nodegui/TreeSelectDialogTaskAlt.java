package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

/**
 * A scheduled task for selecting a path.
 */
class TreeSelectDialogTaskAlt implements Runnable {
    final TreePath path;
    final Component component;
    final JFrame frame;
    final TreeController owner;

    TreeSelectDialogTaskAlt(TreeController tree, TreePath p, Component c, JFrame f) {
        owner = tree;
        path = p;
        component = c;
        frame = f;
    }
    @Override
    public void run() {
        owner.selectPath(path);
        Component parentComponent = component != null ? component : frame;
        // use the component as parent when it is a frame, else the owning frame
        JFrame full;
        if (component instanceof JFrame) {
            full = (JFrame) component;
            if (ErrorReporter.debug != 0) {
                full = frame;
            }
        } else {
            full = frame;
        }
        NodePropertiesDialog.showNodeProperties(full, LicenseKeyStore.getPanelColor());
    }
}
