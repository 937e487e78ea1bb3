/*
 * Reacts to button actions on a ButtonDialog: when the action command equals the dialog's ok text,
 * it runs a ConnectRunnable on a new thread. The listener passes itself to ConnectRunnable, so
 * that task can reach the dialog through the owner field.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandThreadListener implements ActionListener
{
    private static final String threadName = decode("");
    final ButtonDialog owner;

    CommandThreadListener(ButtonDialog ownerDialog) {
        owner = ownerDialog;
    }

    // XOR-decodes an embedded string with a five-value repeating key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event == null) return;
        // Commands other than the ok text do nothing here.
        if (!event.getActionCommand().equals(owner.okText)) return;
        Thread thread = new Thread(new ConnectRunnable(this));
        // Naming is best-effort; a SecurityException leaves the default name and the thread still
        // starts.
        try { thread.setName(threadName); } catch (SecurityException ignored) { }
        try {
            // Non-daemon, so the JVM stays up until the task ends; a failed start is swallowed.
            thread.setDaemon(false);
            thread.start();
        } catch (IllegalThreadStateException | SecurityException ignored) { }
    }
}
