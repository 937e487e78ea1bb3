package com.zaltavia.tvncpro.nodegui;

import java.util.EventObject;

/**
 * The result of a request: the record that answered it.
 */
public class ResultEvent extends EventObject {
    static final long serialVersionUID = 1L;

    private final Object result;

    public ResultEvent(Object source, Object result) {
        super(source);
        this.result = result;
    }

    public Object getResult() {
        return result;
    }
}
