package com.zaltavia.tvncpro.core.jobs;

import java.util.EventObject;

/**
 * An event about a job: its source is the job that was added, removed or replaced.
 */
public class Event extends EventObject {
    static final long serialVersionUID = 1L;

    public Event(Object job) {
        super(job);
    }
}
