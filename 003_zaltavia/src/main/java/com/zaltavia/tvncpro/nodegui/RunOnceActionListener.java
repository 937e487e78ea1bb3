/*
 * Triggers an IdleTimer check only when it can switch the timer's running flag from false to true.
 * Overlapping events start at most one check until the flag is cleared again.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunOnceActionListener implements ActionListener
{
  final IdleTimer owner;

  RunOnceActionListener(IdleTimer timer)
  { this.owner = timer; }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    if (IdleTimer.getRunningFlag(owner).compareAndSet(false, true))
    { IdleTimer.triggerCheck(owner); }
  }
}
