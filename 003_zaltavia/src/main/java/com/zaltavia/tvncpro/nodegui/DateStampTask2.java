package com.zaltavia.tvncpro.nodegui;

import java.util.Date;

import com.zaltavia.tvncpro.core.session.SessionEvent;

/**
 * Stamps an event with the current date.
 */
class DateStampTask2 implements Runnable {

	/**
	 * The event the time is set for.
	 */
	final SessionEvent target;

	/**
	 * The tracker that receives the stamped event.
	 */
	final SessionTracker owner;

	/**
	 * Saves the tracker and the event.
	 *
	 * @param tracker
	 *     The session managing the event.
	 * @param e
	 *     The event which must get a time stamp.
	 */
	DateStampTask2(final SessionTracker tracker, final SessionEvent e) {
		owner = tracker;
		target = e;
	}

	/**
	 * Stamps the event with the current date.
	 *
	 * @see Runnable#run()
	 */
	public void run() {
		SessionTracker.stamp(owner, target, new Date());
	}
}
