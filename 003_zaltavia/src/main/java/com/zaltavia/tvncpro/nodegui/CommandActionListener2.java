package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandActionListener2 implements ActionListener {
    final PromptDialog dialog;

    CommandActionListener2(PromptDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event != null && PromptDialog.validateFor(this.dialog)) {
            if (event.getActionCommand().equals(PromptDialog.getOkLabel(this.dialog))) {
                PromptDialog.setConfirmed(this.dialog, true);
                PromptDialog.closeFor(this.dialog);
            }

        }
    }
}
