/*
 * ActionListener that passes a FieldEditor's second text through DialogUtil.stripChar with a space
 * and writes it back, skipping the work while the editor is updating or locked.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplitItemListener implements ActionListener {
    final FieldEditor owner;

    SplitItemListener(FieldEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Returning early in either state means the second text is neither read nor written.
        if (this.owner.isUpdating()) {
            return;
        }
        if (FieldEditor.isLocked(this.owner)) {
            return;
        }
        // A NullPointerException anywhere in the read, transform or write is swallowed without a
        // report.
        try {
            String cmd = this.owner.getSecondText();
            cmd = DialogUtil.stripChar(cmd, ' ');
            this.owner.setSecondText(cmd);
        } catch (NullPointerException e) {
        }
    }
}
