/*
 * For each action event, runs an OptionalCallbackRunnable built from this listener on a new
 * non-daemon thread, which keeps the JVM alive until that thread ends.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThreadStartListener implements ActionListener {

    final ShellTask owner;
    final ConnectionTarget target;

    ThreadStartListener(ShellTask owner,ConnectionTarget target) {
        this.owner=owner;
        this.target=target;
    }

    public void actionPerformed(ActionEvent e) {
        Thread t=new Thread(new OptionalCallbackRunnable(this));
        // If the thread cannot start, because of IllegalThreadStateException or SecurityException,
        // the failure is dropped and the action has no effect.
        try {
            t.setDaemon(false);
            t.start();
        } catch (IllegalThreadStateException t2) {
            // Don't care
        } catch (SecurityException s) {
            // Don't care
        }
    }
}
