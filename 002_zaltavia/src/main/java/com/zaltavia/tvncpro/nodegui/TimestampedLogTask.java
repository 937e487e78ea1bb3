/*
 * Runnable that passes its stored message, level and record to ConnectionManager.logMessage
 * together with a Date taken when run executes, not when the task was created.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.Date;

import com.zaltavia.tvncpro.records.PlainMetaRecord;

class TimestampedLogTask implements Runnable {
    final ConnectionManager manager;
    final String message;
    final int level;
    final PlainMetaRecord record;

    TimestampedLogTask(ConnectionManager manager, String message, int level, PlainMetaRecord record) {
        this.manager = manager;
        this.message = message;
        this.level = level;
        this.record = record;
    }

    @Override
    public void run() {
        Date date = new Date();
        ConnectionManager.logMessage(this.manager, this.message, this.level, this.record, date);
    }
}
