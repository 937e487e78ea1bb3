/*
 * A Runnable whose run calls ConnectionDialog.initialize on the dialog it holds.
 */
package com.zaltavia.tvncpro.nodegui;

class DialogInitTask implements Runnable {
    final ConnectionDialog dialog;

    DialogInitTask(ConnectionDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        ConnectionDialog.initialize(this.dialog);
    }
}
