/*
 * Never blocks focus from leaving a MessageDialog text field; instead it copies the field's
 * current text and queues an ApplyStringRunnable carrying it on the Swing event thread.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class MessageFieldInputVerifier extends InputVerifier{
	final MessageDialog owner;
	
	MessageFieldInputVerifier(MessageDialog owner){
		super();
		this.owner = owner;
	}
	@Override
	public boolean verify(JComponent component){
		
		// Once the dialog is ready or has an error, focus still moves but nothing is queued.
		if(this.owner.isReady() || MessageDialog.hasError(owner)) return true;
		if(component == null) return true;
		if(component instanceof JTextField == false) return true;
		JTextField output = (JTextField)component;
		String text = null;
		try{
			// If reading the text fails with a NullPointerException, text stays null and the
			// runnable is still queued with that null.
			text = new String(output.getText());
		} catch(NullPointerException ex){
			text = null;
		}
		SwingUtilities.invokeLater(new ApplyStringRunnable(this, text));
		return true;
	}//Verify
}//MessageFieldInputVerifier
