/*
 * ActionListener bound to a FieldEditor whose actionPerformed does nothing, so adding it to a
 * component changes no behaviour; the editor is only stored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BlankFieldEditorListener implements ActionListener {
    final FieldEditor owner;

    public BlankFieldEditorListener(FieldEditor owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }
}
