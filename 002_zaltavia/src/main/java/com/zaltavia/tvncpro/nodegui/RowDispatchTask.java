/*
 * Captures a model, row, text and tree node, and when run inserts that text at that row through
 * NodeModel.insertText, so the insertion can be scheduled for later.
 */
package com.zaltavia.tvncpro.nodegui;

class RowDispatchTask implements Runnable {
    final NodeModel          owner;
    final int                row;
    final String             text;
    final TreeNode            kb;

    RowDispatchTask(NodeModel owner, int row, String text, TreeNode kb) {
        this.owner = owner;
        this.row   = row;
        this.text  = text;
        this.kb    = kb;
    }

    @Override
    public void run() {
        NodeModel.insertText(owner, row, text, kb);
    }
}
