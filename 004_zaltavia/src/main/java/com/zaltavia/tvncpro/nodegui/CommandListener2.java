/*
 * Handles action events from a CredentialDialog. When the event's command text equals the dialog's
 * cancel text, it first dispatches a fixed command through CommandDispatcher and then cancels the
 * dialog; any other command is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandListener2 implements ActionListener
{
	final CredentialDialog owner;

	CommandListener2(CredentialDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent ev)
	{
		if(ev == null)
			return;

		String action = ev.getActionCommand();

		if(action.equals(CredentialDialog.getCancelTextOf(owner)))
		{
			CommandDispatcher.dispatch(command);
			CredentialDialog.cancelOf(owner);
			return;
		}

		return;
	}

	// Undoes the five-step XOR mask on the stored string literals.
	private static String decode(String s)
	{
		char[] cs = s.toCharArray();
		for(int n = 0; n < cs.length; n++)
		{
			int mask;
			switch(n % 5)
			{
				case 0:
					mask = 106;
					break;
				case 1:
					mask = 91;
					break;
				case 2:
					mask = 56;
					break;
				case 3:
					mask = 52;
					break;
				default:
					mask = 112;
					break;
			}
			cs[n] = (char) (cs[n] ^ mask);
		}
		return new String(cs).intern();
	}

	private static final String strings[] =
	{
		decode("")
	};

	/**
	 * Reading strings[0] works only because strings is declared above and so is built first during
	 * class initialization.
	 */
	private static final String command = strings[0];

}
