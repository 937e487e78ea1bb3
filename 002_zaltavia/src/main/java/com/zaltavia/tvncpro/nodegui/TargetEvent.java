/*
 * Event object that carries a Message payload along with its source. getTarget returns the payload
 * given to the constructor, which may be null.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

import com.zaltavia.tvncpro.records.Message;

public class TargetEvent extends EventObject {
    static final long serialVersionUID = 8836367371670368018L;
    private Message target = null;

    public TargetEvent(Object source, Message payload)
    {
        super(source);
        target = payload;
    }

    public Message getTarget()
    {
        return target;
    }
}
