/*
 * Deferred task that trims spaces from a captured string and passes the result to the verifier
 * handler's applyValue.
 */
package com.zaltavia.tvncpro.nodegui;

class StringDispatchRunnable implements Runnable {
	final String text;
    
    final TextFieldVerifier2 owner;
	
	StringDispatchRunnable(TextFieldVerifier2 owner, String text1) {
		this.owner = owner;
		text = text1;
	}

	public void run() {
        // A NullPointerException raised while trimming or applying is swallowed, so the value is
        // just not applied.
        try {
            String kb = DialogUtil.trimChar(this.text, ' ');
            
            owner.handler.applyValue(kb);
        }
        catch (NullPointerException ignored) { }
	}

}
