package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The prompt's inactivity timer: when it fires, the prompt expires. */
class TimeoutListener implements ActionListener {

    final PromptDialog owner;

    TimeoutListener(PromptDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        PromptDialog.expireFor(owner);
    }
}
