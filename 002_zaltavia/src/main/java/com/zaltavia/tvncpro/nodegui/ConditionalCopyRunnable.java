/*
 * Deferred task that applies the captured host string to the verifier's dialog only when
 * InputDialog2 accepts it as a valid host.
 */
package com.zaltavia.tvncpro.nodegui;

class ConditionalCopyRunnable implements Runnable {
    final String text;
	
	final HostFieldVerifier owner;
	
	ConditionalCopyRunnable(HostFieldVerifier owner, String text1) {
		this.owner = owner;
		text = text1;
	}

	public void run() {
        // Invalid text leaves the dialog unchanged, and nothing is reported here.
        if (InputDialog2.isValidHost(owner.dialog, text))
        	InputDialog2.applyHost(owner.dialog, text);
	}

}
