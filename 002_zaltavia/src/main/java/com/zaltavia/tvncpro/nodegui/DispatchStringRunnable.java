/*
 * Deferred task that trims spaces from a captured string and passes the result to the verifier
 * owner's applyEntry.
 */
package com.zaltavia.tvncpro.nodegui;

class DispatchStringRunnable implements Runnable {
	final String text;
	
	final EuTextFieldVerifier owner;
	
    DispatchStringRunnable(EuTextFieldVerifier owner, String text1) {
		this.owner = owner;
		text = text1;
	}

	public void run() {
        // A NullPointerException raised while trimming or applying is swallowed, so the entry is
        // just not applied.
        try {
            String kb = DialogUtil.trimChar(text, ' ');
            
            owner.owner.applyEntry(kb);
        }
        catch (NullPointerException ignored) { }
	}

}
