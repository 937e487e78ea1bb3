package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rewrites the owner's input with spaces passed through stripChar.
 */
class CommandListener4 implements ActionListener {
    final ActionHandler owner;

    CommandListener4(ActionHandler owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        try {
            // Nothing changes while the owner is read-only or busy. A NullPointerException from
            // these checks is rethrown, while one from the rewrite below is swallowed.
            if (this.owner.isReadOnly() || ActionHandler.isBusy(this.owner)) {
                return;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            String stripped = DialogUtil.stripChar(this.owner.getInput(), ' ');
            this.owner.setInput(stripped);
        } catch (NullPointerException e) {
        }

    }
}
