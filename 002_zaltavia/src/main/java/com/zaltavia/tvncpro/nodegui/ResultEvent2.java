package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

/**
 * The event object for connection results.
 * @see com.zaltavia.tvncpro.nodegui.ResultListener5
 */

public class ResultEvent2
        extends EventObject
        implements com.zaltavia.tvncpro.data.records.RecordEvent
{
    static final long serialVersionUID = -362529432377638599L;

    private com.zaltavia.tvncpro.records.Connection result = null;

    /**
     * Default constructor.
     * @param source the source for this event
     * @param coninfo the associated connection info
     */

    public ResultEvent2( Object source, com.zaltavia.tvncpro.records.Connection coninfo )
    {
        super( source );
        result = coninfo;
    }

    /**
     * Returns the result.
     * @return the associated <code>Connection</code>, or null
     */

    public com.zaltavia.tvncpro.records.Connection getResult()
    {
        return result;
    }
}
