/*
 * When the matching command button fires, submits an InputDialog2's current value and then resets
 * the dialog.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandButtonListener implements ActionListener {

  final InputDialog2 owner;

  CommandButtonListener(InputDialog2 owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    if (ae == null)
      return;
    if (ae.getActionCommand().equals(InputDialog2.getCommandText(owner))) {
      // The value is read and submitted before reset runs, so the entered text is passed on before
      // the dialog is reset.
      owner.submit(InputDialog2.getValueText(owner));
      InputDialog2.reset(owner);
    }
  }
}
