/*
 * Deferred task that applies the captured port string to the verifier's dialog only when
 * InputDialog2 accepts it as a valid port.
 */
package com.zaltavia.tvncpro.nodegui;

class ConditionalFlushRunnable implements Runnable {
    final String text;
	
	final PortFieldVerifier owner;
	
	ConditionalFlushRunnable(PortFieldVerifier owner, String text1) {
		this.owner = owner;
		text = text1;
	}

	public void run() {
        // Invalid text leaves the dialog unchanged, and nothing is reported here.
        if (InputDialog2.isValidPort(owner.dialog, text)) {
        	InputDialog2.applyPort(owner.dialog, text);
        }
    }
}
