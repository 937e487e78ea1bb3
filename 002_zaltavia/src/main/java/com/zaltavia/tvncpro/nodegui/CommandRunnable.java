/*
 * Runnable that trims space characters from a stored command string and sets the result as the
 * command text of the dialog held by the given TextInputFieldVerifier.
 */
package com.zaltavia.tvncpro.nodegui;

class CommandRunnable implements Runnable {
    final String command;
    final TextInputFieldVerifier verifier;

    CommandRunnable(TextInputFieldVerifier commandFieldVerifier, String string) {
        this.verifier = commandFieldVerifier;
        this.command = string;
    }

    @Override
    public void run() {
        try {
            // Any NullPointerException during the trim or the set is swallowed, so the task ends
            // silently.
            String string = DialogUtil.trimChar((String)this.command, (char)' ');
            this.verifier.dialog.setCommandText(string);
            return;
        }
        catch (NullPointerException nullPointerException) {
            return;
        }
    }
}
