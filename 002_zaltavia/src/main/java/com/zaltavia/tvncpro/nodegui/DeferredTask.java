/*
 * Runnable that, when run, passes its owner's owner field to OptionsDialog.update.
 */
package com.zaltavia.tvncpro.nodegui;

class DeferredTask implements Runnable {

	final ThreadLaunchListener4 owner;

	DeferredTask(final ThreadLaunchListener4 owner) {
		this.owner = owner;
	}

	public void run() {
		OptionsDialog.update(owner.owner);
	}
}
