/*
 * Runnable that selects a tree path in the owning ProfileStore and then shows the environment's
 * dialog text through Dialogs2.show with the argument 2.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

class TreeSelectDialogTask2 implements Runnable {
    final ProfileStore owner;
    final TreePath path;
    final Component component;
    final JFrame frame;

    TreeSelectDialogTask2(ProfileStore ownerStore, TreePath selection, Component source, JFrame parent) {
        owner = ownerStore;
        path = selection;
        component = source;
        frame = parent;
    }

    @Override
    public void run() {
        // Selection runs before the dialog is shown. The dialog anchors to the component, or to
        // the frame when the component is null.
        owner.selectPath(path);
        Component target = component;
        if (target == null) {
            target = frame;
        }
        Dialogs2.show(target, Environment.getDialogText(), 2);
    }
}
