package com.zaltavia.tvncpro.nodegui;

// Task that passes an item to the connection manager for updating
class
ItemUpdateTask implements Runnable
{
    final
    ConnectionManager owner;
    final
    TreeNodeEvent item;

    ItemUpdateTask(ConnectionManager caller, TreeNodeEvent sourceItem)
    {
        owner = caller;
        item = sourceItem;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        owner.updateItem(item);
    }
}
