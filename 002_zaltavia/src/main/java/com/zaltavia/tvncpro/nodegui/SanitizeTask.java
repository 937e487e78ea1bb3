/*
 * Runnable that passes the owner's name and ' ' to DialogUtil.strip, writes the result back as the
 * name, and then calls SettingsPanel.refreshName with the owner and the stored text.
 */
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
            final String sanitized = DialogUtil.strip(this.verifier.owner.getName(), ' ');
            this.verifier.owner.setName(sanitized);
        }
        catch (NullPointerException ex) {}
        SettingsPanel.refreshName(this.verifier.owner, this.text);
    }
}
