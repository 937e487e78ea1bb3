package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

/**
 * Selects a path in the tree, then shows a dialog titled with Environment.getTitle().
 */
class TreeSelectionTask implements Runnable {
    final TreePath path;
    final Component component;
    final JFrame frame;
    final TreeController tree;

    TreeSelectionTask(TreeController tree, TreePath path, Component component, JFrame frame) {
        this.tree = tree;
        this.path = path;
        this.component = component;
        this.frame = frame;
    }

    public void run() {
        this.tree.selectPath(this.path);
        // The dialog is anchored to the component when one was given and falls back to the frame
        // when it is null. It shows only after the selection call returns.
        UiUtils2.showDialog(this.component != null ? this.component : this.frame, Environment.getTitle());
    }
}
