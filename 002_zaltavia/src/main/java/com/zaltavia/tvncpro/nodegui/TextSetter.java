package com.zaltavia.tvncpro.nodegui;

class TextSetter implements Runnable {
	/**
	 * String parameter used for setting text.
	 */
	final String text;
	
	/** Verifier whose owner receives the text. */
	final FieldInputVerifier2 target;
	
	TextSetter(FieldInputVerifier2 targetObject, String text) {
		target = targetObject;
		
		this.text = text;
	}
	
	public void run() {
		try {
			String decodedURL = DialogUtil.decode(text, ' ');
			
			target.owner.setText(decodedURL);
		} catch (NullPointerException exc) {
		}
	} // end of run()
	
} // end of class TextSetter
