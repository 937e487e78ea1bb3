/*
 * Deferred task that calls NodeEditor.refresh on the dialog held by the listener captured at
 * construction.
 */
package com.zaltavia.tvncpro.nodegui;

class RefreshRunnable implements Runnable {
	final ThreadLaunchListener3 task;
	
	RefreshRunnable(ThreadLaunchListener3 owner1) {
		task = owner1;
	}
	
	public void run() {
		NodeEditor.refresh(task.dialog);
	}
}
