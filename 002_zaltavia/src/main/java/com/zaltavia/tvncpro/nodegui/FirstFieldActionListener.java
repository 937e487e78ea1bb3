/*
 * Action listener that takes a TextPairEditor's first field text, passes it through
 * DialogUtil.strip with a space character, and stores the result as the editor's first value; it
 * does nothing while the editor is locked or suspended.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the first field's text to the owner.
 */

class FirstFieldActionListener
	implements ActionListener
{
	final TextPairEditor owner;

	FirstFieldActionListener( TextPairEditor owner )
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
			String name = owner.getFirstText();
			name = DialogUtil.strip( name, ' ' );
			owner.setFirstValue( name );
		}
		catch (NullPointerException npe) {
			// A NullPointerException while reading, stripping or storing the text ends the handler
			// quietly.
			return;
		}
	}
}
