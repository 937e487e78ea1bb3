/*
 * Event carrying only its source, with no payload.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class NodeSignalEvent extends EventObject {

    static final long serialVersionUID = 1017117193224188361L;

    public NodeSignalEvent(Object source) {
        super(source);
    }
}
