package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {

    final CredentialsDialog owner;

    OkListener(CredentialsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (event == null) {
            return;
        }
        if (event.getActionCommand().equals(CredentialsDialog.getOkText(owner))
                && CredentialsDialog.validateExtra(owner)) {
            CredentialsDialog.setCancelled(owner, false);
            owner.close();
        }
    }
}
