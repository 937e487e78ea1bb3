/*
 * Event carrying a Connection record from its source to listeners; the record is set once in the
 * constructor and passed on as given.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

public class NodeDataEvent extends EventObject
    implements com.zaltavia.tvncpro.records.ActionHost {

    static final long serialVersionUID = -5705555055396660179L;

    private com.zaltavia.tvncpro.records.Connection data = null;

    public NodeDataEvent(Object source, com.zaltavia.tvncpro.records.Connection data) {
        super(source);
        this.data = data;
    }

    public com.zaltavia.tvncpro.records.Connection getData() {
        return data;
    }
}
