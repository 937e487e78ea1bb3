/*
 * Handles the OK button of a ConfirmDialog by starting a new thread that runs a BootstrapTask
 * given this listener, so the work runs off the Swing event-dispatch thread. Null events and
 * commands other than the dialog's okLabel are ignored. The thread name is prepared once in the
 * static initializer and reused for every click.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener2 implements ActionListener {

    final ConfirmDialog dialog;
    private static final String threadName;

    static {
        // The thread name is stored XOR-masked and unmasked when the class loads.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 41;
                    break;
                case 1:
                    mask = 108;
                    break;
                case 2:
                    mask = 104;
                    break;
                case 3:
                    mask = 103;
                    break;
                default:
                    mask = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        threadName = new String(chars).intern();
    }

    OkListener2(ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent == null) {
            return;
        }
        if (!actionEvent.getActionCommand().equals(dialog.okLabel)) {
            return;
        }

        Thread thread = new Thread(new BootstrapTask(this));
        try {
            // If the name is refused, the exception is ignored and the thread still starts under
            // its default name.
            thread.setName(threadName);
        } catch (SecurityException securityException) {
        }
        try {
            // The thread is non-daemon, so the JVM keeps running until the task ends; if the start
            // is refused, the exception is swallowed and the click has no effect.
            thread.setDaemon(false);
            thread.start();
        } catch (IllegalThreadStateException | SecurityException throwable) {
        }
    }
}
