package com.zaltavia.tvncpro.nodegui;

/**
 * Background step for WcFieldInputVerifier that stores the text, passed through stripChar, as the
 * domain on the verifier's dialog.
 */
class TextUpdateTask implements Runnable {
    final String text;
    final WcFieldInputVerifier dialog;

    TextUpdateTask(WcFieldInputVerifier dialog, String text) {
        this.dialog = dialog;
        this.text = text;
    }

    public void run() {
        try {
            String stripped = DialogUtil.stripChar(this.text, ' ');
            // Unlike the other update tasks, no refresh follows. A NullPointerException, for
            // example from null text, means nothing is set.
            this.dialog.dialog.setDomain(stripped);
        } catch (NullPointerException e) {
        }

    }
}
