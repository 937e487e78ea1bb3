package com.zaltavia.tvncpro.nodegui;

/** Puts the first field's text back into the dialog without its leading and trailing spaces. */
class FormatTask implements Runnable {

    final FirstFieldVerifier verifier;
    final String text;

    FormatTask(FirstFieldVerifier verifier, String text) {
        this.verifier = verifier;
        this.text = text;
    }

    public void run() {
        try {
            verifier.textInputDialog.setFirstValue(DialogUtil.formatText(text, ' '));
        } catch (NullPointerException e) {
        }
    }
}
