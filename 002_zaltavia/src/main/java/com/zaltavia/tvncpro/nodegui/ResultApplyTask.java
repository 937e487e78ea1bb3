/*
 * Runs on the event thread after ResultHandler2 gets non-empty text. Unless ColorApplier reports
 * the profile as a duplicate for the component, it sets the profile's name, title and description,
 * reloads the profile store, adds the profile to it and refreshes it, and then notifies
 * ColorApplier even when no store is registered.
 */
package com.zaltavia.tvncpro.nodegui;

class ResultApplyTask implements Runnable {
    final ResultHandler2 handler;

    ResultApplyTask(ResultHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (ColorApplier.isDuplicate(handler.component, handler.profile)) {
            return;
        }
        handler.profile.setName(handler.name);
        handler.profile.setTitle(handler.name);
        handler.profile.getSettings().setDescription(handler.description);
        ProfileStore store = SessionRegistry.getProfileStore();
        if (store != null) {
            store.reload();
            store.add(handler.profile);
            store.refresh(handler.profile, false, false);
        }
        ColorApplier.notifyChanged(handler.profile);
    }
}
