package com.zaltavia.tvncpro.nodegui;

class FocusValidationTask implements Runnable {
  final String text;
  final TextFieldInputVerifier2 owner;

  FocusValidationTask(TextFieldInputVerifier2 owner, String text) {
    this.owner = owner;
    this.text = text;
  }

  public void run() {
    if (AddressEntryPanel.acceptHost(this.owner.panel, this.text)) {
      AddressEntryPanel.applyHost(this.owner.panel, this.text);
      if (AddressEntryPanel.isAutoAdvance(this.owner.panel) && AddressEntryPanel.getFocusTarget(this.owner.panel) != null) {
        AddressEntryPanel.getFocusTarget(this.owner.panel).requestFocus();
      }
    }
  }
}
