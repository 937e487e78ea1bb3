/*
 * Unless the handler is locked or read-only, an action collapses the handler's text with
 * DialogUtil.collapse using a space, writes it back, then commits the handler.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EuCommitListener implements ActionListener {

    final ActionHandler owner;

    EuCommitListener(ActionHandler owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.isLocked() == true) {
            return;
        }
        if (ActionHandler.isReadOnly(owner) == true) {
            return;
        }
        try {
            String s = owner.getText();
            s = DialogUtil.collapse(s, ' ');
            owner.setText(s);
        } catch (NullPointerException err) {
        }
        // The commit runs even when the text cleanup threw a NullPointerException.
        ActionHandler.commit(owner);
    }
}
