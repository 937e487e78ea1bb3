/*
 * Closes the owning FormDialog when an action event carries its dismissCommand; null events and
 * other commands are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DismissListener implements ActionListener
{
  final FormDialog owner;

  DismissListener(FormDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    if(event == null)
      return;

    if(!event.getActionCommand().equals(owner.dismissCommand))
      return;

    // The active flag is cleared before dismiss, so any code that dismiss runs already sees the
    // dialog as inactive.
    owner.active = false;
    owner.dismiss();
  }
}
