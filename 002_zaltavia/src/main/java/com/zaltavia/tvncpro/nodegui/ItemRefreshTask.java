/*
 * Defers one NodeModel.applyUpdate call: captures the model and tree node event, then applies the
 * update when run.
 */
package com.zaltavia.tvncpro.nodegui;

class ItemRefreshTask implements Runnable {
    final NodeModel         owner;
    final TreeNodeEvent     e;

    ItemRefreshTask(NodeModel owner, TreeNodeEvent e) {
        this.owner = owner;
        this.e     = e;
    }

    @Override
    public void run() {
        NodeModel.applyUpdate(owner, e);
    }
}
