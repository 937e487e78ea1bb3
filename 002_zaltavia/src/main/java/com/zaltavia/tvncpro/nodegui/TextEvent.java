/*
 * Carries a text value from a source object to text-change listeners such as ProfileNameUpdater,
 * which reads it through getText.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class TextEvent extends EventObject {
    private static final String label;
    static final long serialVersionUID = -9019162923200983031L;
    /**
     * May be null; the constructor stores whatever value it is given.
     */
    private String text = null;

    // The label is stored XOR-masked with a repeating five-value key.
    static {
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 45;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Computed once when the class loads and shared by every instance's toString.
        label = new String(chars).intern();
    }

    public TextEvent(Object source, String value) {
        super(source);
        this.text = value;
    }

    public String getText() {
        return this.text;
    }

    @Override // java.util.EventObject
    public String toString() {
        // Java string concatenation prints a null text as "null" instead of throwing.
        return label + this.text + "";
    }
}
