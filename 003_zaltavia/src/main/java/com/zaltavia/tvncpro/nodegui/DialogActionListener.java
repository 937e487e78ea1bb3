/*
 * Handles action events from a NodeDialog. When an event's command equals the dialog's
 * passwordIndex, it starts a DialogRunnable on a new named, non-daemon thread, so the work runs
 * outside the event-handling thread.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener {

    private static final String threadName =
            decode("");

    /**
     * The dialog whose passwordIndex is matched against each event's command. DialogRunnable
     * reaches it through this listener.
     */
    final NodeDialog owner;

    DialogActionListener(NodeDialog ctx) {
        owner = ctx;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e == null) {
            return;
        }

        // Any other command string is ignored, so only the one matching command starts a thread.
        if (e.getActionCommand().equals(owner.passwordIndex)) {
            Thread doCommand = new Thread(new DialogRunnable(this));

            try {
                // If the name cannot be set, the thread still starts under its default name.
                doCommand.setName(threadName);
            } catch (SecurityException ex) {
            }

            try {
                // Non-daemon, so the JVM does not exit while the runnable is still working. A
                // failed start is swallowed and the event simply goes unhandled.
                doCommand.setDaemon(false);
                doCommand.start();
            } catch (IllegalThreadStateException ex) {
            } catch (SecurityException ex) {
            }
        }
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();

        // Each character is XORed with a key picked by its position modulo 5. For example, index 7
        // gives 7 % 5 = 2, so the key is 5. Applying XOR twice restores a character, and the
        // interned result lets equal strings share one instance.
        for (int index = 0; index < chars.length; index++) {
            int key;

            switch (index % 5) {
            case 0:
                key = 74;
                break;
            case 1:
                key = 61;
                break;
            case 2:
                key = 5;
                break;
            case 3:
                key = 10;
                break;
            default:
                key = 75;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }

        return new String(chars).intern();
    }
}
