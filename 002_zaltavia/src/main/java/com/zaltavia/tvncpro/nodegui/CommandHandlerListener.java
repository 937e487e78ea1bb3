/*
 * Runs the given command handler's command when an action event's command string equals that
 * handler's command text. Null events are ignored, and any other command does nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandHandlerListener implements ActionListener {

    final CommandHandler commandHandler;

    CommandHandlerListener(CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent == null) {
            return;
        }
        if (actionEvent.getActionCommand().equals(CommandHandler.getCommandText(this.commandHandler))) {
            CommandHandler.runCommand(this.commandHandler);
        }
    }
}
