/*
 * Any OK action, whatever its command, clears the dialog's cancelled flag and then closes it.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {

  final MessageDialog owner;

  OkButtonListener(MessageDialog owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    MessageDialog.setCancelled(owner, false);
    owner.close();
  }
}
