/*
 * Reacts to action events from a ChatWindow by starting a background thread. The thread is started
 * only when the event's action command matches the window's command. It runs a ChatConnectTask
 * built from this listener, so the work happens off the caller's thread. The thread name is
 * decoded once, when the class loads.
 */
package com.zaltavia.tvncpro.chat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChatCommandListener implements ActionListener {

    final ChatWindow owner;
    private static final String threadName;


    ChatCommandListener(ChatWindow owner) {

        this.owner = owner;

    }


    @Override
    public void actionPerformed(ActionEvent ev) {
        // Prevent npe
        if (null == ev) {
            return;
        }
        // Ensure this event is from a command button
        try {
            // Any other action command returns here, and no thread is started.
            if (!ev.getActionCommand().equals(ChatWindow.getCommand(owner))) {
                return;
            }
        } catch (SecurityException sex) {
            throw sex;
        }
        // Each matching event creates a fresh thread, and nothing here limits how many run at
        // once.
        Thread th = new Thread(new ChatConnectTask(this));
        // Set thread name
        try {
            // A SecurityException from setName is swallowed, so the thread still starts with its
            // default name.
            th.setName(threadName);
        } catch (SecurityException sex) {
        }
        try {
            // Because the thread is non-daemon, a running task keeps the JVM alive until it
            // finishes. Failures from start are swallowed, in which case the task simply never
            // runs.
            th.setDaemon(false);
            th.start();
        }
        catch (IllegalThreadStateException ists) {
        } catch (SecurityException sex) {
        }
    }


    /**
     * XORs each character with a key chosen by its index mod 5, cycling through five fixed values,
     * and interns the result. For example, index 6 uses key 98 because 6 mod 5 is 1. Because XOR
     * is its own inverse, applying decode twice returns the input.
     */
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }


    static {
        threadName = decode("");
    }

}
