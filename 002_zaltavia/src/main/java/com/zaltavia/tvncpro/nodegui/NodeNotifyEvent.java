/*
 * Event carrying only its source, with no payload.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class NodeNotifyEvent extends EventObject {

    static final long serialVersionUID = -9144063450362716083L;

    public NodeNotifyEvent(Object source) {
        super(source);
    }
}
