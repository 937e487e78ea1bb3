/*
 * Never blocks focus from leaving a PromptDialog text field; it copies the field's text and queues
 * a SpaceSplitTask carrying it on the Swing event thread.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class FieldInputVerifier extends InputVerifier{
	final PromptDialog dialog;
	
	FieldInputVerifier(PromptDialog dialog){
		super();
		this.dialog = dialog;
	}
	@Override
	public boolean verify(JComponent component){
		
		// No task is queued once the dialog is finished or while validateFor returns false; focus
		// moves on in both cases.
		if(dialog.isFinished() || !PromptDialog.validateFor(dialog)) return true;
		if(component == null) return true;
		if(component instanceof JTextField == false) return true;
		JTextField output = (JTextField)component;
		String text = null;
		try{
			// A NullPointerException while reading leaves text null, and the task is queued with
			// null.
			text = new String(output.getText());
		} catch(NullPointerException ex){
			text = null;
		}
		SwingUtilities.invokeLater(new SpaceSplitTask(this, text));
		return true;
	}//Verify
}//FieldInputVerifier
