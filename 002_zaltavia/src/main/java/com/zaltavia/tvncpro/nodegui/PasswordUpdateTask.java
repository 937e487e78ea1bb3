package com.zaltavia.tvncpro.nodegui;

/** Hands the password a verifier read from its field to the field's owner. */
final class PasswordUpdateTask implements Runnable {

    final PasswordVerifier verifier;
    final String password;

    PasswordUpdateTask(PasswordVerifier verifier, String password) {
        this.verifier = verifier;
        this.password = password;
    }

    @Override
    public void run() {
        PasswordOwner.setPassword(verifier.owner, password);
    }
}
