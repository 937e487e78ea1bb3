package com.zaltavia.tvncpro.nodegui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** This class receives notification when the mouse is clicked, and
 *  passes it on to its owner.
 */

class MouseClickAdapter extends MouseAdapter {

 private static final String key;

    // Decodes the key text with a rotating XOR key.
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
        while (true) {
            if (mode == 0) {
                char[] work = buffer;
                int index = pos;
                while (true) {
                    char ch = work[index];
                    int xorKey;
                    switch (pos % 5) {
                        case 0:
                            xorKey = 122;
                            break;
                        case 1:
                            xorKey = 84;
                            break;
                        case 2:
                            xorKey = 62;
                            break;
                        case 3:
                            xorKey = 76;
                            break;
                        default:
                            xorKey = 21;
                            break;
                    }
                    work[index] = (char) (ch ^ xorKey);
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
        key = decoded;
    }

    final ConnectionManager owner;

    MouseClickAdapter(ConnectionManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        ConnectionManager.handleClick(owner, key, event);
    }

}
