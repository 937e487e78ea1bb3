/*
 * Records an event's timestamp through ConnectionManager.recordTimestamp; the Date is created
 * inside run, so it reflects when the task executes, not when it was built.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.Event;
import java.util.Date;

class SmTimestampTask implements Runnable {
    final ConnectionManager owner;
    final Event        event;

    SmTimestampTask(ConnectionManager owner, Event event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        ConnectionManager.recordTimestamp(owner, event, new Date());
    }
}
