/*
 * Routes a button action to its MessageDialog, and cancels it only when the action command matches
 * the dialog's cancel text.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {

  final MessageDialog owner;

  CancelButtonListener(MessageDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    if (ae == null)
      return;
    // The cancel text is read from UIManager when the dialog is shown, so both buttons are
    // compared against that value.
    if (ae.getActionCommand().equals(MessageDialog.getCancelText(owner))) {
      MessageDialog.cancelFrom(owner);
    }
  }
}
