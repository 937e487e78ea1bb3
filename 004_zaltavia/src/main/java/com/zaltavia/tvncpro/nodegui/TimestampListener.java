/*
 * Writes a prefixed timestamp to standard output each time an action event arrives; the event
 * itself is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

final class TimestampListener
implements ActionListener {
    private static final String prefix;

    static {
        prefix = decode("");
    }

    // Removes the XOR mask, cycling through five key values, from an embedded string constant.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            // The key cycles every five characters; for example, index 6 takes case 1 and key 44.
            switch (index % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 113;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
            ++index;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // Timestamp.toString prints local date and time down to fractions of a second. Values
        // built from currentTimeMillis carry only millisecond precision.
        System.out.println(prefix + new Timestamp(System.currentTimeMillis()));
    }
}
