/*
 * Looks up a profile by name and index for an event whose message is a profile header, then shows
 * the found profile on the Swing event thread, hands it to the owning manager to cache, or reports
 * the result through ConnectionNotifier. The notify flag chooses between showing and caching when
 * a profile is found. It also chooses between report and reportWithIndex when none is found.
 * Reports depend on MainController's reporting switch, or, for a missing profile only, on the
 * owner forcing reporting.
 */
package com.zaltavia.tvncpro.nodegui;

import javax.swing.SwingUtilities;

//// Task that looks up a profile and caches it, shows it or reports it
class
CacheLoadTask implements Runnable
{
    final
    boolean notify;
    final
    String name;
    final
    int index;

    final CacheManager owner;
    final com.zaltavia.tvncpro.engine.events.Event model;

    CacheLoadTask(CacheManager loader, com.zaltavia.tvncpro.engine.events.Event modelEvent,
            boolean notifyFlag, String profileName, int profileIndex)
    {
        owner = loader;
        model = modelEvent;
        notify = notifyFlag;
        name = profileName;
        index = profileIndex;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        com.zaltavia.tvncpro.records.Message item =
            this.model.getMessage();
        // All three checks must pass before the cast to ProfileHeader and the cache lookup; if any
        // fails, the else branch reports instead, so a null cache with reporting enabled still
        // reports, using the header as key.
        if ((null != item) && (null != owner.getCache())
                && (item instanceof com.zaltavia.tvncpro.records.ProfileHeader))
        {
            Profile profile =
                owner.getCache().findProfile(name, index);
            if (profile == null) {
                // A missing profile is reported only when reporting is on globally or forced by
                // the owner; otherwise the task ends silently.
                if (!MainController.isReportingEnabled()
                        && !owner.isReportingForced())
                    return;
                if (notify) {
                    ConnectionNotifier.report(
                        name,
                        this.model.getDetails(),
                        (com.zaltavia.tvncpro.records.ProfileHeader) item);
                    return;
                } else {
                    ConnectionNotifier.reportWithIndex(
                        name,
                        this.model.getDetails(),
                        index,
                        (com.zaltavia.tvncpro.records.ProfileHeader) item);
                    return;
                }
            }
            if (notify) {
                // Showing goes through invokeLater so the UI work runs on the event dispatch
                // thread, whatever thread runs this task.
                SwingUtilities.invokeLater(new ShowRunnable(this, profile));
                return;
            }
            // Cache the profile
            owner.cacheProfile((com.zaltavia.tvncpro.records.ProfileHeader) item,
                            owner.getCache(),
                            profile);
        } else if (MainController.isReportingEnabled()) {
            // No message, no cache, or the message is not a ProfileHeader
            String lbl = name;
            // The key is the header when the message is one and null otherwise, so a missing
            // message or a non-header message is reported with a null key; the owner's forced
            // reporting is not consulted on this path.
            com.zaltavia.tvncpro.records.ProfileHeader key =
                (item == null) ? null :
                (item instanceof com.zaltavia.tvncpro.records.ProfileHeader)
                    ? (com.zaltavia.tvncpro.records.ProfileHeader) item
                    : null;
            if (notify) {
                ConnectionNotifier.report(
                    lbl,
                    this.model.getDetails(),
                    key);
            } else {
                ConnectionNotifier.reportWithIndex(
                    lbl,
                    this.model.getDetails(),
                    index,
                    key);
            }
        } // if-else
    }
}
