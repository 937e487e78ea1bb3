/*
 * Event object carrying only its source, delivered to NodeEventListener2.onEvent.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class NodeEvent2 extends EventObject
{
    static final long serialVersionUID = 6416292533652607183L;

    public NodeEvent2(Object source)
    {
        super(source);
    }
}
