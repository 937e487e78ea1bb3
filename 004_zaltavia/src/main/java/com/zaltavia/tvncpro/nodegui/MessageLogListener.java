/*
 * Sends a fixed message to CommandDispatcher on every action event, then calls
 * StatusHandler.handle with 0. The event itself is never inspected, so any source or command
 * triggers the same pair of calls.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MessageLogListener
implements ActionListener {
    private static final String message;

    static {
        message = decode("");
    }

    // Removes the XOR mask, cycling through five key values, from an embedded string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < chars.length);
        // Interning lets equal constants share one String instance.
        return new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The dispatch always runs before the status call, on the thread that delivers the event.
        CommandDispatcher.dispatch(message);
        StatusHandler.handle(0);
    }
}
