/*
 * Clears all tabs of a SessionTabPane and then refreshes them, in that order.
 */
package com.zaltavia.tvncpro.nodegui;

class ResetTask implements Runnable
{

    final SessionTabPane owner;

    /**
     * Constructor
     */
    ResetTask(SessionTabPane owner)
    {
        this.owner = owner;

    }

    @Override
    public void run()
    {
        owner.clearTabs();
        owner.refreshTabs();
    }

}
