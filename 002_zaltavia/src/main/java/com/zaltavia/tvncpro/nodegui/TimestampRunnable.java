package com.zaltavia.tvncpro.nodegui;

import java.util.Date;

/**
 * This class is a runnable whose run() method passes an event
 * and the current time to its owner.
 */
class TimestampRunnable implements Runnable {

    final com.zaltavia.tvncpro.common.events.Event request;
    final ConnectionManager owner;

    TimestampRunnable(ConnectionManager owner,
            com.zaltavia.tvncpro.common.events.Event request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        ConnectionManager.logEvent(owner, request, new Date());
    }

}   // End of class TimestampRunnable.
