/*
 * Removes spaces from a text entry panel's text when an action fires, unless the panel is locked
 * or busy.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FieldTrimListener implements ActionListener {
  final TextEntryPanel entry;

  FieldTrimListener(TextEntryPanel entry) {
    this.entry = entry;
  }

  public void actionPerformed(ActionEvent ev) {
    try {
      if (this.entry.isLocked()) {
        return;
      }
    } catch (NullPointerException e1) {
      throw e1;
    }
    try {
      if (TextEntryPanel.isBusy(this.entry)) {
        return;
      }
    } catch (NullPointerException e2) {
      throw e2;
    }
    // A null met while reading, stripping or writing is swallowed, so the text may be left as it
    // was.
    try {
      String currentText = this.entry.getEntryText();
      String trimmedText = DialogUtil.stripChar(currentText, ' ');
      this.entry.setEntryText(trimmedText);
    } catch (NullPointerException e3) {
    }
  }
}
