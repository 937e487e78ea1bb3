package com.zaltavia.tvncpro.nodegui;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class TextFieldVerifier4
	extends InputVerifier
{
	final TextPairEditor owner;

	TextFieldVerifier4( TextPairEditor owner )
	{
		super();
		this.owner = owner;
	}

	public boolean verify( JComponent ic )
	{
		// nothing to verify while the editor is locked or suspended
		try {
			if ((owner.isLocked()) || (TextPairEditor.isSuspended( owner )))
				return true;
		}
		catch (NullPointerException npe2) {
			throw npe2;
		}
		// check component
		if (ic == null)
			return true;
		if (!(ic instanceof JTextField))
			return true;
		JTextField tf = (JTextField) ic;
		String data = null;
		try {
			data = new String( tf.getText() );
		}
		catch (NullPointerException npe2) {
			data = null;
		}
		// hand the text over on the event thread
		SwingUtilities.invokeLater( new SendTask( this, data ) );
		// ok
		return true;
	}
}
