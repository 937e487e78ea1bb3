/*
 * Runnable that, when run, sets the owning StatusPanel's status to the stored text with the flag
 * true.
 */
package com.zaltavia.tvncpro.nodegui;

class SetStatusFlaggedTask implements Runnable {
    final StatusPanel owner;
    final String text;

    SetStatusFlaggedTask(StatusPanel ownerPanel, String message) {
        owner = ownerPanel;
        text = message;
    }

    @Override
    public void run() {
        StatusPanel.setStatus(owner, text, true);
    }
}
