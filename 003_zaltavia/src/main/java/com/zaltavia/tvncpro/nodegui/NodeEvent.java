/*
 * Carries an RfbMessage together with the event source. getNode returns the message, or null when
 * none is held. toString gives the message's own text, or one of three fixed strings: one for a
 * missing node, one for a non-message node, and one prefixed to an exception raised while
 * formatting.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

import com.zaltavia.tvncpro.message.RfbMessage;

public class NodeEvent extends EventObject {

    private static final String[] decodedStrings = {
        decode("") /* 0 */,
        decode("") /* 1 */,
        decode("") /* 2 */
    };
    static final long serialVersionUID = 5015429538380295256L;

    /**
     * Typed as Object, but the constructor only ever stores an RfbMessage or null. The instanceof
     * checks therefore treat null as the case with no message.
     */
    private Object node = null;

    public NodeEvent(Object source, RfbMessage nodeObj) {
        super(source);
        node = nodeObj;
    }

    public RfbMessage getNode() {
        return (node instanceof RfbMessage) ? ((RfbMessage) node) : null;
    }

    @Override
    public String toString() {
        // Starts empty, so if the exception is thrown before any assignment, the catch produces
        // only the fixed string plus the exception text.
        String result = "";

        try {
            if (node == null) {
                result = decodedStrings[2];
            } else if (node instanceof RfbMessage) {
                // A NullPointerException thrown from the message's own toString is caught below
                // rather than propagated.
                result = ((RfbMessage) node).toString();
            } else {
                result = decodedStrings[0];
            }
        } catch (NullPointerException e) {
            result = result + decodedStrings[1] + e;
        }

        return result;
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();

        // The key depends on the position: index 6 gives 6 % 5 = 1, so the key is 33.
        for (int index = 0; index < chars.length; index++) {
            int key;

            switch (index % 5) {
            case 0:
                key = 113;
                break;
            case 1:
                key = 33;
                break;
            case 2:
                key = 13;
                break;
            case 3:
                key = 35;
                break;
            default:
                key = 95;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }

        return new String(chars).intern();
    }
}
