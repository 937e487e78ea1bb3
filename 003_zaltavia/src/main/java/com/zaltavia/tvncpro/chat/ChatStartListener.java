/*
 * Starts a ChatStartTask on a new non-daemon thread for each non-null action event. Unlike
 * ChatCommandListener, it does not check the action command first. The thread name is decoded
 * once, when the class loads.
 */
package com.zaltavia.tvncpro.chat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChatStartListener implements ActionListener {

    final ChatWindow owner;
    private static final String threadName;


    ChatStartListener(ChatWindow owner) {

        this.owner = owner;

    }


    @Override
    public void actionPerformed(ActionEvent ev) {
        if (null == ev) {
            return;
        }
        // Every event creates a separate thread, so repeated clicks can run several start tasks
        // concurrently.
        Thread th = new Thread(new ChatStartTask(this));

        // If setName is refused, the SecurityException is swallowed and the thread keeps its
        // default name.
        try {
            th.setName(threadName);
        } catch (SecurityException sex) {
        }

        // If setDaemon or start throws, the exception is ignored and the task does not run; the
        // caller gets no signal.
        try {
            th.setDaemon(false);
            th.start();
        }
        catch (IllegalThreadStateException ists) {
        } catch (SecurityException sex) {
        }

    }

    /**
     * Uses the same XOR decoding as ChatCommandListener, with a different five-key cycle; for
     * example, index 4 uses key 72.
     */
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 72;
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
