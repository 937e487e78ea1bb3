/*
 * An event that carries a requested new name from its source to a RenameListener. StatusPoller
 * creates one from a polled status, and FileRenameHandler reads the name through getName.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class RenameEvent extends EventObject
{
    /**
     * Fixed serial version so the serialized form of the event stays stable.
     */
    static final long serialVersionUID = -9019162923200983031L;
    private String name;
    private static final String formatPrefix;
    
    public RenameEvent(final Object o, final String name) {
        super(o);
        this.name = null;
        this.name = name;
    }
    
    public String getName() {
        return this.name;
    }
    
    @Override
    public String toString() {
        // Prints the fixed prefix and then the name; for the name "a" this gives "Rename to a",
        // and a null name prints as "null".
        return RenameEvent.formatPrefix + this.name + "";
    }
    
    // Strings are stored masked with a five-value key that repeats over the characters.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            final int mask;
            switch (index % 5) {
                case 0: {
                    mask = 62;
                    break;
                }
                case 1: {
                    mask = 88;
                    break;
                }
                case 2: {
                    mask = 17;
                    break;
                }
                case 3: {
                    mask = 108;
                    break;
                }
                default: {
                    mask = 45;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
    
    static {
        formatPrefix = "Rename to ";
    }
}
