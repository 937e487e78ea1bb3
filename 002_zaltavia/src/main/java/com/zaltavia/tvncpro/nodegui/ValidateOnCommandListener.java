/*
 * Saves an address entry panel when its OK command fires. The host is validated before the port,
 * and a failure of either stops the save with nothing changed. Once both pass, the modified flag
 * is cleared, the entries are saved and editing is finished, in that order.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidateOnCommandListener implements ActionListener {
  final AddressEntryPanel panel;

  ValidateOnCommandListener(AddressEntryPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent ev) {
    String command;
    if (ev == null) {
      return;
    }
    try {
      // A null action command makes equals throw, and the exception reaches the caller.
      command = ev.getActionCommand();
      if (!command.equals(this.panel.okCommand)) {
        return;
      }
    } catch (NullPointerException e1) {
      throw e1;
    }
    try {
      String host = this.panel.getHostText();
      if (!AddressEntryPanel.validateHost(this.panel, host)) {
        return;
      }
    } catch (NullPointerException e2) {
      throw e2;
    }
    try {
      String port = this.panel.getPortText();
      if (!AddressEntryPanel.validatePort(this.panel, port)) {
        return;
      }
    } catch (NullPointerException e3) {
      throw e3;
    }
    AddressEntryPanel.setModified(this.panel, false);
    AddressEntryPanel.saveEntries(this.panel);
    this.panel.finishEditing();
  }
}
