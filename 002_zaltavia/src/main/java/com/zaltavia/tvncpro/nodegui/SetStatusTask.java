/*
 * Runnable that sets the owning StatusPanel's status to the stored text with the flag false.
 */
package com.zaltavia.tvncpro.nodegui;

class SetStatusTask implements Runnable {
    final StatusPanel owner;
    final String text;

    SetStatusTask(StatusPanel ownerPanel, String message) {
        owner = ownerPanel;
        text = message;
    }

    @Override
    public void run() {
        StatusPanel.setStatus(owner, text, false);
    }
}
