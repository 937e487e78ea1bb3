/*
 * Stores a model and a tree node event and, when run, passes both to NodeModel.applyUpdate.
 */
package com.zaltavia.tvncpro.nodegui;

class ItemUpdateTask implements Runnable {
    final NodeModel         owner;
    final TreeNodeEvent     e;

    ItemUpdateTask(NodeModel owner, TreeNodeEvent e) {
        this.owner = owner;
        this.e     = e;
    }

    @Override
    public void run() {
        NodeModel.applyUpdate(owner, e);
    }
}
