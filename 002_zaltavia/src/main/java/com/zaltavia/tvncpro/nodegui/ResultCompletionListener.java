/*
 * Reacts to a StateEvent for one profile by switching the running flag on the profile's settings,
 * starting ColorApplier or closing and clearing the item's session, and then asking the profile
 * store to refresh that profile.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Component;

final class ResultCompletionListener
implements ResultListener3 {
    final Profile profile;
    final BaseItem item;
    final Component component;

    ResultCompletionListener(Profile profile, BaseItem baseItem, Component component) {
        this.profile = profile;
        this.item = baseItem;
        this.component = component;
    }

    @Override
    public void onResult(StateEvent stateEvent) {
        int errorCount = ErrorReporter.errorCount;
        if (stateEvent == null) {
            return;
        }
        int state = stateEvent.getState();
        int flags = stateEvent.getFlags();
        ViewerSettings2 viewerSettings2 = this.profile.getSettings();
        // A null item gives a null session, so every close step below is skipped.
        ItemSession session = this.item == null ? null : this.item.getSession();
        applied: {
            // State 0 with flags 0 marks the settings running and starts ColorApplier; state 0
            // with any other flags marks them stopped and closes and clears the item's session if
            // there is one.
            if (state == 0) {
                if (flags == 0) {
                    if (viewerSettings2 != null) {
                        viewerSettings2.setRunning(true);
                    }
                    ColorApplier.start((Component)this.component, (Profile)this.profile);
                    // This break happens only when the count is zero; a nonzero count goes on into
                    // the stop path, so the profile is started and then at once marked stopped,
                    // with its session closed.
                    if (errorCount == 0) break applied;
                }
                if (viewerSettings2 != null) {
                    viewerSettings2.setRunning(false);
                }
                if (session == null) break applied;
                session.close();
                this.item.setSession((ItemSession)null);
                if (errorCount == 0) break applied;
            }
            // State 1 with flags 0 also stops the settings and closes the session; every other
            // state and flag pair changes nothing before the refresh.
            if (state == 1 && flags == 0) {
                if (viewerSettings2 != null) {
                    viewerSettings2.setRunning(false);
                }
                if (session != null) {
                    session.close();
                    this.item.setSession((ItemSession)null);
                }
            }
        }
        // The refresh runs for every non-null event, whichever branch was taken, unless no store
        // is registered.
        ProfileStore store = SessionRegistry.getProfileStore();
        if (store == null) return;
        store.refresh(this.profile, false, true);
    }
}
