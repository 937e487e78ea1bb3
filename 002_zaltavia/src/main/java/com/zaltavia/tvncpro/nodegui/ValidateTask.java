/*
 * Runnable that asks the ProfileStore to validate a profile, reports warning -2222 with a fixed
 * message when validate returns false, and then passes the profile to ProfileUpdater.update. The
 * message is decoded once in the static initializer.
 */
package com.zaltavia.tvncpro.nodegui;

final class ValidateTask implements Runnable {
    final ProfileStore profileStore;
    final Profile profile;

    ValidateTask(final ProfileStore profileStore, final Profile profile) {
        this.profileStore = profileStore;
        this.profile = profile;
    }

    @Override
    public void run() {
        // A failed check only warns; the update on the line after the if still runs with the same
        // profile.
        if (!this.profileStore.validate(this.profile)) {
            ErrorReporter.warn(-2222, MESSAGE);
        }
        ProfileUpdater.update(this.profile);
    }

    private static final String MESSAGE;

    static {
        MESSAGE = decode("");
    }

    // Strings are stored XOR-encoded with a five-value rolling key.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 66;
                    break;
            }
            // Each character is XORed with the key picked by index % 5; for example, index 12 uses
            // the case-2 key. Applying the routine twice returns the input.
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
