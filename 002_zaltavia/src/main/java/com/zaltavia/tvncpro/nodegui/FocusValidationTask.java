/*
 * Runnable that applies a host string to the verifier's dialog: if the dialog accepts it, the host
 * is stored, and when auto-advance is on and a focus target is set, focus moves to that target.
 */
package com.zaltavia.tvncpro.nodegui;

class FocusValidationTask implements Runnable {
  final String text;
  final TextFieldInputVerifier2 owner;

  FocusValidationTask(TextFieldInputVerifier2 owner, String text) {
    this.owner = owner;
    this.text = text;
  }

  public void run() {
    if (NodeEntryDialog.acceptHost(this.owner.dialog, this.text)) {
      NodeEntryDialog.applyHost(this.owner.dialog, this.text);
      if (NodeEntryDialog.isAutoAdvance(this.owner.dialog) && NodeEntryDialog.getFocusTarget(this.owner.dialog) != null) {
        NodeEntryDialog.getFocusTarget(this.owner.dialog).requestFocus();
      }
    }
  }
}
