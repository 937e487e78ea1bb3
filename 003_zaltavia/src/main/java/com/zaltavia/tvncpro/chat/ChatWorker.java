/*
 * Base class for workers tied to a ChatWindow, with an enabled flag that starts false. enable and
 * disable change the flag under this object's monitor and call notifyAll, so threads waiting on
 * the object wake up and can recheck it.
 */
package com.zaltavia.tvncpro.chat;

abstract class ChatWorker {

	final ChatWindow owner;

  ChatWorker(ChatWindow owner) {
    this.owner = owner;
    this.enabled = false;
  }

	/**
	 * Volatile, so reads made outside the monitor still see the latest value.
	 */
	protected volatile boolean enabled;

	public void enable() {
		synchronized (this) {
			this.enabled = true;
			this.notifyAll();
		}
	}

	public void disable() {
		synchronized (this) {
			this.enabled = false;
			this.notifyAll();
		}
	}

}
