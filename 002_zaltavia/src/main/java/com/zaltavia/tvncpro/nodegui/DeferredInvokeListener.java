/*
 * On any action, sets the connector status on the progress dialog's owner. It then queues the
 * ticker task on the Swing event thread, unless a confirmed dialog returns early.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredInvokeListener implements ActionListener {

  final ProgressDialog owner;
  final ProgressTicker task;

  DeferredInvokeListener(ProgressDialog owner, ProgressTicker task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    Connector.setStatus(owner.owner, 1);
    if (owner.isConfirmed() == true) {
      Connector.setConnected(owner.owner, true);
      // A confirmed dialog still has its task queued whenever ErrorReporter.ENABLED is anything
      // but 0.
      if (ErrorReporter.ENABLED == 0)
        return;
    }
    SwingUtilities.invokeLater(task);
  }
}
