/*
 * Calls ResourceReleaser.onOk only when the event's action command equals the releaser's
 * okCommand; a null event, command or releaser ends in a caught NullPointerException and is
 * ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener
  implements ActionListener
{
  final ResourceReleaser dialog;
  
  OkActionListener(ResourceReleaser releaser)
  {
    dialog = releaser;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    try
    {
      if (event.getActionCommand().equals(dialog.okCommand)) {
        ResourceReleaser.onOk(dialog);
      }
    }
    catch (NullPointerException e) {}
  }
}
