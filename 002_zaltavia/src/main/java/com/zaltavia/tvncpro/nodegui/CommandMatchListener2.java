package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener that runs the owner's command when the event's action
 * command matches the given command string.
 */
class CommandMatchListener2 implements ActionListener
{
	final String command;
	final CommandHandler owner;

	CommandMatchListener2(CommandHandler owner, String command)
	{
		this.owner = owner;
		this.command = command;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e == null) return;
		if (e.getActionCommand().equals(command)) {
			CommandHandler.runCommand(owner);
		}
	}
}
