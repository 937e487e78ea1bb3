/*
 * Forwards every mouse click to NodeModel.handleMouseClick together with the owning model and a
 * fixed text tag set once when the class loads.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickAdapter extends MouseAdapter {
    MouseClickAdapter(NodeModel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent subscription) {
        NodeModel.handleMouseClick(owner, tag, subscription);
    }

    /**
     * Model passed to every handleMouseClick call.
     */
    final NodeModel   owner;
    private static final String tag;

    // Decodes the tag string with a rotating XOR key.
    static {
        char[] chars = "Monitor shows node ".toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 41;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        tag = "Monitor shows node ";
    }
}
