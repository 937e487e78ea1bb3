/*
 * Handles a check callback by marking the owning StatusPanel accepted and then finishing it, and
 * always returns false to the caller.
 */
package com.zaltavia.tvncpro.nodegui;

class CloseHandler implements ActionHandler {
    final StatusPanel owner;

    CloseHandler(StatusPanel ownerPanel) {
        owner = ownerPanel;
    }

    @Override
    public boolean check(Object a, Object b, Object c) {
        try {
            StatusPanel.setAccepted(owner, true);
            StatusPanel.finish(owner);
        } catch (NullPointerException | ClassCastException ignored) {
        }
        return false;
    }
}
