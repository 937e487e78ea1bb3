package com.zaltavia.tvncpro.nodegui;

/**
 * Holds the password typed in its field: when the field gives up the focus, its verifier hands
 * the text over on the event thread, unless the owner is closing.
 */
final class PasswordOwner {

    private final PasswordField field;
    private String password;
    private volatile boolean closing;

    PasswordOwner(int columns, int maxLength) {
        field = new PasswordField(columns, maxLength);
        field.setInputVerifier(new PasswordVerifier(this));
    }

    PasswordField getField() {
        return field;
    }

    String getPassword() {
        return password;
    }

    void close() {
        closing = true;
    }

    static boolean isVerificationSkipped(PasswordOwner owner) {
        return owner.closing;
    }

    static void setPassword(PasswordOwner owner, String password) {
        owner.password = password;
    }
}
