/*
 * Forwards the action command of each AWT action event to NodeGui.runCommand, and ignores a null
 * event instead of failing on it.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionCommandHandler
  implements ActionListener
{
  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (e == null)
    {
      return;
    }
    NodeGui.runCommand(e.getActionCommand());
  }
}
