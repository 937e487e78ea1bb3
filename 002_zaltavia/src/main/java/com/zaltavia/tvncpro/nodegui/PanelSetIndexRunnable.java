/*
 * Deferred task that calls OptionsPanel3.setIndex on the verifier's owner with a value captured
 * when the task was built.
 */
package com.zaltavia.tvncpro.nodegui;

class PanelSetIndexRunnable implements Runnable {
    final ThreadedInputVerifier owner;
	
	final int newValue;
	
	PanelSetIndexRunnable(ThreadedInputVerifier vf, int val) {
		owner = vf;
		newValue = val;
	}
	
	public void run() {
		OptionsPanel3.setIndex(owner.owner, newValue);
    }
}
