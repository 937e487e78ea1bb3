/*
 * Moves the selection of an AddressEntryPanel to the named field, then gives keyboard focus to the
 * panel's focus component, but only if the panel is on screen and has one. Nothing happens when
 * the panel has no field by that name.
 */
package com.zaltavia.tvncpro.nodegui;

class FocusRunnable implements Runnable {
    final TextFieldInputVerifier verifier;
    final String fieldName;
    FocusRunnable(final TextFieldInputVerifier verifier, final String fieldName) {
        super();
        this.verifier = verifier;
        this.fieldName = fieldName;
    }
    @Override
    public void run() {
        if (AddressEntryPanel.containsField(this.verifier.panel, this.fieldName)) {
            AddressEntryPanel.selectField(this.verifier.panel, this.fieldName);
            if (AddressEntryPanel.isShowing(this.verifier.panel) && AddressEntryPanel.getFocusComponent(this.verifier.panel) != null) {
                AddressEntryPanel.getFocusComponent(this.verifier.panel).requestFocus();
            }
        }
    }
}
