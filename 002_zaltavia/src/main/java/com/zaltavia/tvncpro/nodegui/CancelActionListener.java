/*
 * Forwards every action event it receives to ResourceReleaser.onCancel for the releaser given at
 * construction, without examining the event.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener
  implements ActionListener
{
  final ResourceReleaser dialog;
  
  CancelActionListener(ResourceReleaser releaser)
  {
    dialog = releaser;
  }
  
  @Override
  public void actionPerformed(ActionEvent event)
  {
    ResourceReleaser.onCancel(dialog);
  }
}
