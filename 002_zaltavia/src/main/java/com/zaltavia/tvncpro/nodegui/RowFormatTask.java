/*
 * Defers one NodeModel.insertFormatted call: the row, text, icon count, width, height and tree
 * node are fixed at construction and passed unchanged when run executes, so later reassignments of
 * the caller's variables do not affect the insert.
 */
package com.zaltavia.tvncpro.nodegui;

class RowFormatTask implements Runnable {
    final NodeModel          owner;
    final int                row;
    final String             text;
    final int                iconCount;
    final int                width;
    final int                height;
    final TreeNode            kb;

    RowFormatTask(NodeModel owner, int row, String text, int iconCount, int width, int height, TreeNode kb) {
        this.owner     = owner;
        this.row       = row;
        this.text      = text;
        this.iconCount = iconCount;
        this.width     = width;
        this.height    = height;
        this.kb        = kb;
    }

    @Override
    public void run() {
        NodeModel.insertFormatted(owner, row, text, iconCount, width, height, kb);
    }
}
