package com.zaltavia.tvncpro.viewer.session;

/**
 * Base class for tasks that keep a running flag and wake up waiting threads when it changes.
 */
abstract class ControllableTask {
	final Session owner;
	protected volatile boolean
		running;
	ControllableTask(final Session owner) {
		this.owner = owner;
		running = false;
	}
	public void markRunning() {
		synchronized (this) {
			running = true;
			notify();
		}
	}
	public void markStopped() {
		synchronized (this) {
			running = false;
			notify();
		}
	}
}
