/*
 * Runnable that passes the first message to MessageBox.show, asks the ProfileStore to save, and
 * passes the second message only when save() returns false. Both texts are decoded once, in the
 * static initializer, into MESSAGES.
 */
package com.zaltavia.tvncpro.nodegui;

final class NodeActionTaskC implements Runnable {
    final ProfileStore profileStore;

    NodeActionTaskC(ProfileStore profileStore) { this.profileStore = profileStore; }

    @Override
    public void run() {
        MessageBox.show(MESSAGES[0]);
        // save() runs only after the first message has been handed off, so any failure message
        // always follows it; a true result ends the task with no further output.
        if (!this.profileStore.save()) {
            MessageBox.show(MESSAGES[1]);
        }
    }

    private static final String[] MESSAGES;

    static {
        final String[] texts = new String[2];
        texts[0] = decode("");
        texts[1] = decode("");
        MESSAGES = texts;
    }

    // Strings are stored XOR-encoded with a five-value rolling key.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 123;
                    break;
            }
            // The key is picked by index % 5, so index 7 uses the case-2 key because 7 % 5 is 2;
            // XOR with the same key restores the input, so applying the routine twice returns the
            // original text.
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
