package com.zaltavia.tvncpro.nodegui;

/**
 * Runs off the event thread for AddressFieldVerifier. It writes the space-stripped text back to
 * the panel's address, then refreshes the panel.
 */
class AddressUpdateTask implements Runnable {
    final String text;
    final AddressFieldVerifier owner;

    AddressUpdateTask(AddressFieldVerifier owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public void run() {
        try {
            String stripped = DialogUtil.stripChar(this.text, ' ');
            this.owner.owner.setAddress(stripped);
        } catch (NullPointerException e) {
        }

        // The refresh gets the original unstripped text, and it runs even when stripping or
        // setting threw.
        SettingsPanel.refreshAddress(this.owner.owner, this.text);
    }
}
