/*
 * Event object that carries a source plus an optional Message as its node. getNode returns the
 * node only when it is a Message. toString depends on ErrorReporter.mode: in mode 0, a null node
 * gives labels[1] and a Message gives its own text, while any other mode always returns labels[0].
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

import com.zaltavia.tvncpro.records.Message;

public class NodeEvent
extends EventObject {
    /**
     * Fixed serialization id; changing it breaks reading events serialized under the old id.
     */
    static final long serialVersionUID = 5015429538380295256L;
    /**
     * Typed Object, but the constructor only ever assigns a Message or null.
     */
    private Object node = null;
    private static final String[] labels;

    static {
        labels = new String[]{decode(""), decode(""), decode("")};
    }

    // Removes the XOR mask, cycling through five key values, from an embedded string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public NodeEvent(Object object, Message message) {
        super(object);
        this.node = message;
    }

    public Message getNode() {
        try {
            // A null node fails instanceof, so this also returns null for it.
            if (this.node instanceof Message) {
                Message message = (Message)this.node;
                return message;
            }
            return null;
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
    }

    @Override
    public String toString() {
        String string;
        int n = ErrorReporter.mode;
        string = "";
        try {
            if (this.node == null) {
                string = labels[1];
                if (n == 0) return string;
            }
            if (this.node instanceof Message) {
                string = ((Message)this.node).toString();
                if (n == 0) return string;
            }
            return labels[0];
        }
        catch (NullPointerException nullPointerException) {
            // Reached only when the Message's toString throws. string is still empty at that
            // point, so the result is labels[2] followed by the exception text.
            string = string + labels[2] + nullPointerException;
        }
        return string;
    }
}
