/*
 * A Runnable that first selects a path in a TreeNode view. It then calls DialogUtils2.show with
 * the panel colour and the given component, or with the frame when the component is null.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.tree.TreePath;

class TreeSelectionTask implements Runnable {
	final TreePath path;
	final Component component;
	final JFrame frame;
	final TreeNode treeView;

	TreeSelectionTask(TreeNode treeView, TreePath path, Component component, JFrame frame) {
		super(); 
		this.treeView = treeView;
		this.path = path;
		this.component = component;
		this.frame = frame;
	}

	@Override
	public void run() {
		treeView.select(path);
		DialogUtils2.show(component != null ? component : frame, ColorTheme.getPanelColor());
	}

}
