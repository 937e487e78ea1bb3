package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionCommandListener implements ActionListener {
    
    final CommandHost owner;

    ActionCommandListener(CommandHost owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            if (null == event) {
                return;
            }
            
            if (!event.getActionCommand().equals(CommandHost.getCommand(owner))) {
                return;
            }
            
            CommandHost.runCommand(owner);
        } catch (NullPointerException e) {
            throw e;
        }
    }
}
