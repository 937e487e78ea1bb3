/*
 * Sends a fixed command to the application controller when the action fires; the command is
 * decoded once in the static block. Nothing happens unless the controller reports at least one
 * window. After the dispatch, the controller is reset only if it does not report itself ready.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** This class is an action listener which dispatches its command to the
 *  application controller when there are open windows, and resets the
 *  controller if it is not ready afterwards.
 */
final class ReconnectActionListener2 implements ActionListener {

    /**
     * Set once by the static block below and shared by every instance.
     */
    private static final String command;

    // Decodes the command text with a rotating XOR key.
    static {
        char[] buffer = "".toCharArray();
        int length = buffer.length;
        int pos = 0;
        int limit = length;
        int mode;
        if (length <= 1) {
            mode = 0;
        } else {
            mode = 1;
        }
        String decoded;
        // Alternates between two states: mode 0 XORs the character at pos with a key picked by pos
        // % 5 and advances pos, and mode 1 stops once pos reaches the buffer length and builds the
        // interned string.
        while (true) {
            if (mode == 0) {
                char[] work = buffer;
                int index = pos;
                while (true) {
                    char ch = work[index];
                    int key;
                    // The key repeats every five characters, so pos 7 uses the case 2 key, the
                    // same as pos 2.
                    switch (pos % 5) {
                        case 0:
                            key = 115;
                            break;
                        case 1:
                            key = 83;
                            break;
                        case 2:
                            key = 17;
                            break;
                        case 3:
                            key = 4;
                            break;
                        default:
                            key = 55;
                            break;
                    }
                    work[index] = (char) (ch ^ key);
                    pos++;
                    if (limit != 0) {
                        break;
                    }
                    work = buffer;
                    index = limit;
                }
                mode = 1;
                continue;
            }
            if (limit <= pos) {
                decoded = new String(buffer).intern();
                break;
            }
            mode = 0;
        }
        command = decoded;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {

        int windowsCount = AppController.getCount();
        // A count of zero or below means no dispatch and no reset.
        if (windowsCount <= 0) {
            return;
        }
        AppController.dispatch(command);
        boolean reconnected = AppController.isReady();
        if (reconnected) {
            return;
        }
        AppController.reset();

    }

}
