/*
 * Deferred task that trims spaces from a captured string and passes the result to the verifier
 * owner's applyValue.
 */
package com.zaltavia.tvncpro.nodegui;

class ApplyStringRunnable implements Runnable {
	final String text;
    
    final ExFieldInputVerifier owner;
	
    ApplyStringRunnable(ExFieldInputVerifier owner1, String text1) {
		this.owner = owner1;
		
		text = text1;
	}

	public void run() {
        // A NullPointerException raised while trimming or applying is swallowed, so the value is
        // just not applied.
        try {
            String kb = DialogUtil.trimChar(text, ' ');
            
            owner.owner.applyValue(kb);
        }
        catch (NullPointerException ignored) { }
	}
}
