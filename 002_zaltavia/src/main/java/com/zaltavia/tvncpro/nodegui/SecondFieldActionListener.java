/*
 * Action listener that takes a TextPairEditor's second field text, passes it through
 * DialogUtil.strip with a space character, and stores the result as the editor's second value; it
 * does nothing while the editor is locked or suspended.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the second field's text to the owner.
 */

class SecondFieldActionListener
	implements ActionListener
{
	final TextPairEditor owner;

	SecondFieldActionListener( TextPairEditor owner )
	{
		super();
		this.owner = owner;
	}

	public void actionPerformed( ActionEvent evt )
	{
		try {
			// A null owner makes this check throw, and the exception is passed on to the caller
			// rather than swallowed.
			if ((owner.isLocked()) || (TextPairEditor.isSuspended( owner )))
				return;
		}
		catch (NullPointerException npe2) {
			throw npe2;
		}
		try {
			String name = owner.getSecondText();
			name = DialogUtil.strip( name, ' ' );
			owner.setSecondValue( name );
		}
		catch (NullPointerException npe) {
			// A NullPointerException while reading, stripping or storing the text ends the handler
			// quietly.
			return;
		}
	}
}
