package com.zaltavia.tvncpro.nodegui;

/**
 * Runs off the event thread for TitleFieldVerifier. It stores the text, passed through stripChar,
 * on the panel and then refreshes it.
 */
class TitleUpdateTask implements Runnable {
    final String text;
    final TitleFieldVerifier owner;

    TitleUpdateTask(TitleFieldVerifier owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public void run() {
        try {
            String stripped = DialogUtil.stripChar(this.text, ' ');
            this.owner.owner.setText(stripped);
        } catch (NullPointerException e) {
        }

        // The refresh reads getText after the set, unlike AddressUpdateTask, which refreshes with
        // the raw text. It runs even if setting failed.
        SettingsPanel.refreshText(this.owner.owner, this.owner.owner.getText());
    }
}
