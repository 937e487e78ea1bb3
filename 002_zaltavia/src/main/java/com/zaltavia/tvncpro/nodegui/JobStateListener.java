package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

/**
 * Implemented by classes that wish to be notified when jobs are added, removed or changed.
 */

public interface JobStateListener
        extends EventListener
{
    /**
     * Called when a job has been added.
     * @param evt the event
     */

    public void onAdded( com.zaltavia.tvncpro.core.jobs.Event evt );

    /**
     * Called when a job has been removed.
     * @param evt the event
     */

    public void onRemoved( com.zaltavia.tvncpro.core.jobs.Event evt );

    /**
     * Called when a job has been modified.
     * @param evt the event
     */

    public void onReplaced( com.zaltavia.tvncpro.core.jobs.Event evt );
}
