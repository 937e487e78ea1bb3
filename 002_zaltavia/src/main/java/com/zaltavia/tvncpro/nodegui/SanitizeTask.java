package com.zaltavia.tvncpro.nodegui;

class SanitizeTask implements Runnable {
    final String text;
    final NameFieldVerifier verifier;

    SanitizeTask(final NameFieldVerifier verifier, final String text) {
        this.verifier = verifier;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            final String sanitized = DialogUtil.strip(this.verifier.target.getName(), ' ');
            this.verifier.target.setName(sanitized);
        }
        catch (NullPointerException ex) {}
        NameUpdater.update(this.verifier.target, this.text);
    }
}
