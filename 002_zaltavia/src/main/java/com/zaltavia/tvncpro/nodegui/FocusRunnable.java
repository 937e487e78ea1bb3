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
        if (FormPanel.containsField(this.verifier.owner, this.fieldName)) {
            FormPanel.selectField(this.verifier.owner, this.fieldName);
            if (FormPanel.isShowing(this.verifier.owner) && FormPanel.getFocusComponent(this.verifier.owner) != null) {
                FormPanel.getFocusComponent(this.verifier.owner).requestFocus();
            }
        }
    }
}
