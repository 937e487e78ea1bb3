/*
 * Advances the owner's progress position by its step on each run and pushes the new position into
 * the attached ProgressDialog2. It does nothing until setDialog is called. When the dialog reports
 * that cancel was selected, it marks the owner finished instead.
 */
package com.zaltavia.tvncpro.nodegui;

final class ProgressUpdater implements Runnable {
  private volatile ProgressDialog2 dialog;
  
  final ProgressHost owner;

  ProgressUpdater(ProgressHost owner) {
    this.owner = owner;
    dialog = null;
  }

  public void run() {
    if (dialog == null)
      return;

    if (dialog.isConfirmed()) {
      ProgressHost.setFinished(owner, true);
      return;
    }

    // The read, add and write of the position happen under this object's lock, so concurrent runs
    // on the same updater cannot lose a step.
    synchronized (this) {
      int lastPos = ProgressHost.getPosition(owner) ;
      ProgressHost.setPosition(owner, lastPos + ProgressHost.getStep(owner));
      // Once the position reaches the maximum, the step becomes 0 and later runs hold the
      // position. For example, with position 90, step 10 and maximum 100, the position goes to 100
      // and then stays there.
      if (ProgressHost.getPosition(owner) >= ProgressHost.getMaximum(owner))
        ProgressHost.setStep(owner, 0);
    }
    dialog.setProgress(ProgressHost.getPosition(owner));
  }

  public void setDialog(ProgressDialog2 dialog) {
    this.dialog = dialog;
  }

  public ProgressDialog2 getDialog() {
    return (dialog);
  }
}
