/*
 * Commits the host typed into an address entry panel when an action fires, then may move focus on.
 * Nothing happens while the panel is read-only or mid-update, and the host must pass acceptHost
 * before applyHost stores it.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FocusAdvanceListener implements ActionListener {
  final AddressEntryPanel panel;

  FocusAdvanceListener(AddressEntryPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent ev) {
    try {
      if (this.panel.isReadOnly()) {
        return;
      }
    } catch (NullPointerException e1) {
      throw e1;
    }
    try {
      if (AddressEntryPanel.isUpdating(this.panel)) {
        return;
      }
    } catch (NullPointerException e2) {
      throw e2;
    }
    String enteredText = this.panel.getHostText();
    if (AddressEntryPanel.acceptHost(this.panel, enteredText)) {
      AddressEntryPanel.applyHost(this.panel, enteredText);
      // Focus moves only when auto-advance is on and a target is set; getFocusTarget is called
      // again to make the request.
      if (AddressEntryPanel.isAutoAdvance(this.panel) && AddressEntryPanel.getFocusTarget(this.panel) != null) {
        AddressEntryPanel.getFocusTarget(this.panel).requestFocus();
      }
    }
  }
}
