/*
 * Resets an address entry panel when its reset command fires: an action whose command equals the
 * panel's reset command loads the panel's default entries and then refreshes its fields, and any
 * other action is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandDispatchListener2 implements ActionListener {
  final AddressEntryPanel panel;

  CommandDispatchListener2(AddressEntryPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent ev) {
    if (ev == null) {
      return;
    }
    String command = ev.getActionCommand();
    try {
      if (!command.equals(AddressEntryPanel.getResetCommand(this.panel))) {
        return;
      }
    } catch (NullPointerException e1) {
      throw e1;
    }
    try {
      this.panel.applyEntries(AddressEntryPanel.getDefaultEntries(this.panel));
      AddressEntryPanel.refreshFields(this.panel);
    } catch (NullPointerException e2) {
      throw e2;
    }
  }
}
