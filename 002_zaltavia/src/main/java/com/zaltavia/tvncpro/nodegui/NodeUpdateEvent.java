/*
 * Event object carrying only its source, passed to NodeUpdateListener.onUpdate.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class NodeUpdateEvent extends EventObject
{
    static final long serialVersionUID = 1512069769925267591L;

    public NodeUpdateEvent(Object source)
    {
        super(source);
    }
}
