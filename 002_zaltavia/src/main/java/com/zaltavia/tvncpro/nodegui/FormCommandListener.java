/*
 * Forwards action events to the owning FormDialog, calling confirm only when the event's command
 * equals its confirmCommand; null events and other commands do nothing.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormCommandListener implements ActionListener
{
  final FormDialog owner;

  FormCommandListener(FormDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    if(event == null)
      return;

    if(event.getActionCommand().equals(owner.confirmCommand))
      owner.confirm();
  }
}
