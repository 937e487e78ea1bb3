/*
 * Runnable that refreshes one node in a DefaultTreeModel and then repaints the owner's tree if
 * there is one.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

class NodeRefresher implements Runnable {
    final Callback2 node;
    final DefaultTreeModel model;
    final TreeNode owner;

    NodeRefresher(TreeNode owner, Callback2 node, DefaultTreeModel model) {
        this.owner = owner;
        this.node = node;
        this.model = model;
    }

    @Override
    public void run() {
        // Holds the node's monitor across the leaf check and the model update, so other code
        // locking the same node waits.
        synchronized (this.node) {
            if (this.node.isLeaf()) {
                // A leaf is reloaded as a structure change, while a non-leaf only gets
                // nodeChanged.
                this.model.reload(this.node);
                if (ErrorReporter.resultCode != 0) {
                    this.model.nodeChanged(this.node);
                }
            } else {
                this.model.nodeChanged(this.node);
            }
        }
        JTree tree = this.owner.getTree();
        if (tree != null) {
            tree.repaint();
        }
    }
}
