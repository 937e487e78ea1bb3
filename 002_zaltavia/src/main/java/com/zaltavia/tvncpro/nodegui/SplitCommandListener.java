/*
 * ActionListener that rewrites a FieldEditor's first text with the result of DialogUtil.stripChar
 * called with a space, unless the editor is updating or locked.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplitCommandListener implements ActionListener {
    final FieldEditor owner;

    SplitCommandListener(FieldEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Both guards return before the text is read, so no write happens while the editor is
        // updating or locked.
        if (this.owner.isUpdating()) {
            return;
        }
        if (FieldEditor.isLocked(this.owner)) {
            return;
        }
        // Any NullPointerException while reading, transforming or writing the first text is caught
        // and ignored.
        try {
            String cmd = this.owner.getFirstText();
            cmd = DialogUtil.stripChar(cmd, ' ');
            this.owner.setFirstText(cmd);
        } catch (NullPointerException e) {
        }
    }
}
