/*
 * Handles action events from a ButtonDialog's buttons: only an event whose action command equals
 * the dialog's okLabel goes on, and it starts a new non-daemon thread named by threadName that
 * runs an OkActionTask built around this listener, so that work runs off the event dispatch
 * thread.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener {
    final ButtonDialog dialog;
    /**
     * Set once in the static initializer and given to every worker thread this listener starts.
     */
    private static final String threadName;

    ButtonActionListener(ButtonDialog dlg) {
        this.dialog = dlg;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        try {
            if (evt == null) {
                return;
            }
        } catch (SecurityException e) {
            throw e;
        }
        try {
            // A JButton with no explicit action command reports its text, so clicks on the button
            // built from okLabel match here and all other events are ignored.
            if (!evt.getActionCommand().equals(this.dialog.okLabel)) {
                return;
            }
        } catch (SecurityException e2) {
            throw e2;
        }
        Thread dispatchThread = new Thread(new OkActionTask(this));
        try {
            dispatchThread.setName(threadName);
        } catch (SecurityException e3) {
        }
        try {
            // Non-daemon, so the JVM keeps running until the task ends even if the window is
            // closed first.
            dispatchThread.setDaemon(false);
            dispatchThread.start();
        } catch (IllegalThreadStateException e4) {
        } catch (SecurityException e5) {
        }
    }

    static {
        threadName = "Node update";
    }

    // XOR-decodes a stored string with a five-step rolling key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int pos = 0;
        do {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
            pos++;
        } while (pos < chars.length);
        return new String(chars).intern();
    }
}
