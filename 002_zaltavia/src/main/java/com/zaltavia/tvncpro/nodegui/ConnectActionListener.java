/*
 * On an action, starts a new thread that runs RefreshTask7 with this listener, unless the
 * InputDialog2 is closed, busy or locked.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectActionListener implements ActionListener {
    final InputDialog2 dialog;

    ConnectActionListener(InputDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (this.dialog.isClosed() || InputDialog2.isBusy((InputDialog2)this.dialog) || InputDialog2.isLocked((InputDialog2)this.dialog)) {
            return;
        }
        Thread thread = new Thread(new RefreshTask7(this));
        try {
            // The thread is non-daemon, so a running task keeps the JVM alive until it ends; if
            // the thread fails to start, the exception is swallowed and the click has no effect.
            thread.setDaemon(false);
            thread.start();
            return;
        }
        catch (IllegalThreadStateException illegalThreadStateException) {
            return;
        }
        catch (SecurityException securityException) {
            return;
        }
    }
}
