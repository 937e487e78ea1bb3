/*
 * Deferred task that applies the captured viewer string to the verifier's dialog only when
 * InputDialog2 accepts it as a valid viewer.
 */
package com.zaltavia.tvncpro.nodegui;

class ConditionalHideRunnable implements Runnable {
    final String text;
	
	final ViewerFieldVerifier owner;
	
	ConditionalHideRunnable(ViewerFieldVerifier owner, String text1) {
		this.owner = owner;
		text = text1;
	}

	public void run() {
        // Invalid text leaves the dialog unchanged, and nothing is reported here.
        if (InputDialog2.isValidViewer(owner.dialog, text))
        	InputDialog2.applyViewer(owner.dialog, text);
	}

}
