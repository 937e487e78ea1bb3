/*
 * On each run, stops the owner if the ProgressDialog2 reports cancel; otherwise it adds the
 * owner's step to its value, resets the owner's counter to 0 once the value reaches the limit, and
 * shows the value on the bar.
 */
package com.zaltavia.tvncpro.nodegui;

class ProgressUpdater implements Runnable {
    private volatile ProgressDialog2 dialog;
    
    final ProgressState owner;
    
    private ProgressUpdater(final ProgressState owner) {
        this.owner = owner;
        this.dialog = null;
    }
    
    @Override
    public void run() {
        if (this.dialog == null) {
            return;
        }
        if (this.dialog.isCancelled()) {
            ProgressState.setStopped(this.owner, true);
            return;
        }
        // Locking this updater stops concurrent runs from interleaving the read, add and write of
        // the owner's value.
        synchronized (this) {
            ProgressState.setValue(this.owner, ProgressState.getStep(this.owner) + ProgressState.getValue(this.owner));
            if (ProgressState.getValue(this.owner) >= ProgressState.getLimit(this.owner)) {
                ProgressState.setCounter(this.owner, 0);
            }
            this.dialog.setProgress(ProgressState.getValue(this.owner));
        }
    }
    
    public void setDialog(final ProgressDialog2 dialog) {
        this.dialog = dialog;
    }
    
    public ProgressDialog2 getDialog() {
        return this.dialog;
    }
    
    ProgressUpdater(final ProgressState progressState, final UnusedTag unused) {
        this(progressState);
    }
}
