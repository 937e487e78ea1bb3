package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/*
 * Input verifier that always accepts the input and, unless the owner skips
 * verification, passes the entered password on later on the event thread.
 */
class PasswordVerifier extends InputVerifier {
 
	final PasswordOwner owner;

	PasswordVerifier(PasswordOwner owner){
		this.owner = owner;
	}

	@Override
	public boolean verify(JComponent input){
		if(PasswordOwner.isVerificationSkipped(this.owner)) {
	        return true;
	    } 
	    if(input == null) {
	        return true;
	    }
	    if(!(input instanceof PasswordField)) {
	        return true;
	    }
	    PasswordField pf = (PasswordField)input;
	    String password = null;
	    try {
	        password = new String(pf.getPassword());
	    } catch(NullPointerException npe) {
	        // password stays null
	    }
	    SwingUtilities.invokeLater(new PasswordUpdateTask(this, password));
	    return true;
	}
}
