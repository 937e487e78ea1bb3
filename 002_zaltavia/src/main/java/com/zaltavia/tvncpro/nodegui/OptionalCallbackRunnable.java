/*
 * Deferred task that fires the listener's target when one is set and does nothing when target is
 * null.
 */
package com.zaltavia.tvncpro.nodegui;

class OptionalCallbackRunnable implements Runnable {
    final ThreadStartListener source;
	
	OptionalCallbackRunnable(ThreadStartListener src) {
		source = src;
	}
	
	public void run() {
		if (source.target != null) source.target.fire();
	}

}
