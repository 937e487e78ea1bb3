package com.zaltavia.tvncpro.nodegui;

class DelegatingTask implements Runnable {

	/**
	 * Reference to the owner whose context is passed on.
	 */
	final ThreadLaunchListener2 owner;
	
	DelegatingTask(final ThreadLaunchListener2 owner) {
		this.owner = owner;
	}

	public void run() {
		ConnectionParams.apply(owner.context);
	}
}
