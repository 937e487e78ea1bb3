/*
 * Deferred task that passes the captured message text to SessionController2.reportMessage for the
 * listener's owner.
 */
package com.zaltavia.tvncpro.nodegui;

class SessionMessageRunnable implements Runnable {
    final String text;
	
	final ResponseTimeoutListener owner;
	
	SessionMessageRunnable(ResponseTimeoutListener owner2, String text1) {
		owner = owner2;
		text = text1;
	}
	
	public void run() {
		SessionController2.reportMessage(owner.owner, text);
    }
}
