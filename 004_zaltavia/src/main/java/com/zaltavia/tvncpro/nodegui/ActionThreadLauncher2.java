/*
 * Starts a background task when the owning properties dialog fires its command. Each matching
 * action event creates a new named, non-daemon thread that runs a LaunchTask built around this
 * listener. Events are filtered by comparing their action command with the owner's commandName. If
 * the thread cannot be started, the failure is swallowed and event dispatch returns normally.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionThreadLauncher2
implements ActionListener {
    /**
     * Dialog whose commandName decides which events start a task; it is fixed at construction.
     */
    final PropertiesDialog owner;
    private static final String threadName;

    static {
        threadName = decode("");
    }

    // Removes the XOR mask, cycling through five key values, from an embedded string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            // The key depends only on the position mod 5, so index 7 takes case 2 and key 72.
            switch (index % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 100;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    ActionThreadLauncher2(PropertiesDialog propertiesDialog) {
        this.owner = propertiesDialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        try {
            Thread thread;
            if (actionEvent == null) return;
            try {
                // Any event whose command differs from the owner's commandName is ignored without
                // starting a thread.
                if (!actionEvent.getActionCommand().equals(this.owner.commandName)) return;
            }
            catch (SecurityException securityException) {
                throw securityException;
            }
            // A new thread is created for each matching event, so repeated actions can run several
            // LaunchTask instances at the same time.
            thread = new Thread(new LaunchTask(this));
            try {
                thread.setName(threadName);
            }
            catch (SecurityException securityException) {
                // the thread keeps its default name when renaming is not permitted
            }
            try {
                // Marked non-daemon so the JVM keeps running until the task finishes, even if the
                // other non-daemon threads exit first.
                thread.setDaemon(false);
                thread.start();
                return;
            }
            catch (IllegalThreadStateException | SecurityException securityException) {
                // the task is skipped when the thread cannot be started
            }
            return;
        }
        catch (SecurityException securityException) {
            throw securityException;
        }
    }
}
