/*
 * Deferred task that trims spaces from a captured string and writes the result into the verifier
 * dialog's first field.
 */
package com.zaltavia.tvncpro.nodegui;

class SendStringRunnable implements Runnable {
	final String text;
    
    final FieldVerifier owner;
	
    SendStringRunnable(FieldVerifier owner1, String text1) {
		this.owner = owner1;
		
		text = text1;
	}

	public void run() {
        // A NullPointerException raised while trimming or setting is swallowed, so the field just
        // keeps its old text.
        try {
            String kb = DialogUtil.trimChar(text, ' ');
            
            owner.dialog.setField1Text(kb);
        }
        catch (NullPointerException ignored) { }
		
	}
}
