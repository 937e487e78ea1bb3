package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

import com.zaltavia.tvncpro.records.ProfileHeader;

/**
 * Event fired when profile data changes, carrying the new profile header data.
 */
public class DataEvent extends EventObject {


    static final long serialVersionUID = -9148724838822192977L;
    private ProfileHeader data = null;

    /**
     * Creates a new data event with the given source and profile data.
     * @param source the event source
     * @param data the profile data associated with this event
     */
    public DataEvent(Object source, ProfileHeader data) {
        super(source);

        this.data = data;

        return;
    }

    /**
     * Returns the profile data contained in this event.
     * @return the profile header data
     */
    public ProfileHeader getData() {
        return data;
    }

}
