package com.zaltavia.tvncpro.nodegui;

import java.util.Date;

// Task that applies the current time as a timestamp to the given event
class
TimestampTask implements Runnable
{
    final
    ConnectionManager owner;
    final
    com.zaltavia.tvncpro.records.Event model;

    TimestampTask(ConnectionManager mgr,
            com.zaltavia.tvncpro.records.Event modelEvent)
    {
        owner = mgr;
        model = modelEvent;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        owner.applyTimestamp(model, new Date());
    }
}
