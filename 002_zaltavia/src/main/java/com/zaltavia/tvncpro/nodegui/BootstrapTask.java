/*
 * Runnable that asks the ConfirmDialog held by the owning OkListener2 to close.
 */
package com.zaltavia.tvncpro.nodegui;

class BootstrapTask implements Runnable {
    final OkListener2 owner;

    BootstrapTask(OkListener2 owner) {
        this.owner = owner;
    }

    public void run() {
        ConfirmDialog.requestClose(this.owner.dialog);
    }
}
