/*
 * Deferred task that calls OptionDialog.performAction on the owner of the listener captured at
 * construction.
 */
package com.zaltavia.tvncpro.nodegui;

class PerformActionRunnable implements Runnable {
	final ButtonThreadListener source;
	
	PerformActionRunnable(ButtonThreadListener src) {
		source = src;
	}
	
	public void run() {
		OptionDialog.performAction(source.owner);
	}
}
