package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.TitledMetaRecord;
import java.util.Date;

/**
 * Task for adding a timestamped event to a <code>ConnectionManager</code>.
 */
class TimestampedEventTask implements Runnable {

	/**
	 * The message of the event.
	 */
	final String message;

	/**
	 * The event type.
	 */
	final int type;

	/**
	 * The record passed with the event.
	 */
	final TitledMetaRecord nodeRecord;

	/**
	 * The <code>ConnectionManager</code> to which the event is added.
	 */
	final ConnectionManager owner;

	TimestampedEventTask(final ConnectionManager owner,
			final String message,
			final int type,
			final TitledMetaRecord nodeRecord) {
		this.owner = owner;
		this.message = message;
		this.type = type;
		this.nodeRecord = nodeRecord;
	}

	public void run() {
		ConnectionManager.addEvent(owner, message, type, nodeRecord, new Date());
	}
}
