/*
 * Watches node events for one StatusPanel and finishes it on the first event that ends the wait.
 * Clearing active makes every later callback return at once.
 */
package com.zaltavia.tvncpro.nodegui;

class StateChangeListener implements NodeListener {
    private boolean active;
    final StatusPanel owner;

    StateChangeListener(StatusPanel ownerPanel) {
        owner = ownerPanel;
        active = true;
    }

    @Override
    public void onNodeEvent(LoadEvent event) {
        if (!active) return;
        try {
            // A null event finishes the panel without setting accepted.
            if (event == null) {
                active = false;
                StatusPanel.finish(owner);
                return;
            }
            int status = event.getStatus();
            // Status 7 finishes with accepted true; 2, 3, 4, 6, 8 and 9 finish with false; other
            // values keep listening.
            switch (status) {
                case 2:
                case 3:
                case 4:
                case 6:
                case 8:
                case 9:
                    active = false;
                    StatusPanel.setAccepted(owner, false);
                    StatusPanel.finish(owner);
                    break;
                case 7:
                    active = false;
                    StatusPanel.setAccepted(owner, true);
                    StatusPanel.finish(owner);
                    break;
            }
        } catch (NullPointerException | ClassCastException ignored) {
        }
    }

    @Override
    public void onNodeChanged() {
        if (!active) return;
        // Cleared before finish, so a second call returns early even if finish throws.
        active = false;
        try {
            StatusPanel.finish(owner);
        } catch (NullPointerException | ClassCastException ignored) {
        }
    }
}
