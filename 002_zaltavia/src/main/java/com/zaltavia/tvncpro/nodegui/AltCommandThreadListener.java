/*
 * Reacts to button actions on a ButtonDialog: when the action command equals the dialog's cancel
 * text, it runs a ConnectionStarter on a new thread. The listener hands itself to
 * ConnectionStarter, which gives that task a route to the dialog through the owner field.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AltCommandThreadListener implements ActionListener
{
    private static final String threadName = decode("");
    final ButtonDialog owner;

    AltCommandThreadListener(ButtonDialog ownerDialog) {
        owner = ownerDialog;
    }

    // XOR-decodes an embedded string with a five-value repeating key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event == null) return;
        // Any other command is ignored here.
        if (!event.getActionCommand().equals(owner.cancelText)) return;
        Thread thread = new Thread(new ConnectionStarter(this));
        // Naming is best-effort; a SecurityException only leaves the thread with its default name.
        try { thread.setName(threadName); } catch (SecurityException ignored) { }
        try {
            // Non-daemon, so the task keeps the JVM running until it ends; a failed start is
            // silently dropped.
            thread.setDaemon(false);
            thread.start();
        } catch (IllegalThreadStateException | SecurityException ignored) { }
    }
}
