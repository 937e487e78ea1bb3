package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an action listener that handles a command, by invoking
 * its owner's handler when the event carries the owner's command name.
 */
class CommandActionListener3 implements ActionListener {

    final ValidationHost owner;

    CommandActionListener3(ValidationHost owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e == null) {
            return;
        }
        String eventCommand = e.getActionCommand();
        String firstCommand = ValidationHost.getCommandName(owner);
        if (!eventCommand.equals(firstCommand)) {
            return;
        }
        ValidationHost.handleCommand(owner);
    }

}
