/*
 * Runnable that refreshes one tree path and then calls Dialogs2.show with the default color and
 * 16. The dialog is anchored to the given component, or to the frame when the component is null.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

class TreeRefreshTask implements Runnable {
    final TreePath path;
    final Component component;
    final JFrame frame;
    final TreeController tree;
    
    TreeRefreshTask(TreeController tree, TreePath path, Component component, JFrame frame) {
        this.tree = tree;
        this.path = path;
        this.component = component;
        this.frame = frame;
    }
    
    @Override
    public void run() { 
        tree.refreshPath(path);
        Dialogs2.show(component != null ? component : frame, ColorDefaults.getDefault(), 16);         
    }
}
