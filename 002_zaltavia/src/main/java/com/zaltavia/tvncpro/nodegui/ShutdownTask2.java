/*
 * Runnable that calls shutdown on its ShutdownTarget; a NullPointerException from that call is
 * swallowed, so the thread ends quietly.
 */
package com.zaltavia.tvncpro.nodegui;

class ShutdownTask2 implements Runnable {
	final ShutdownTarget target;

	ShutdownTask2(ShutdownTarget shutdownTarget) {
		this.target = shutdownTarget;
	}

	@Override
	public void run() {
		try {
			this.target.shutdown();
		} catch (NullPointerException nullPointerException) {
			// empty catch block
		}
	}
}
