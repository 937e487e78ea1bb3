/*
 * Unless the handler is locked or read-only, an action collapses the handler's text with
 * DialogUtil.collapse using a space and writes it back; unlike EuCommitListener, nothing is
 * committed afterwards.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExCommitListener implements ActionListener {

    final ExHandler owner;

    ExCommitListener(ExHandler owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.isLocked() == true) {
            return;
        }
        if (ExHandler.isReadOnly(owner) == true) {
            return;
        }
        try {
            String s = owner.getText();
            s = DialogUtil.collapse(s, ' ');
            owner.setText(s);
        } catch (NullPointerException err) {
        }
    }
}
