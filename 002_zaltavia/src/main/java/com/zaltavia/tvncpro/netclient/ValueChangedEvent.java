/*
 * Event carrying one int value from its source to listeners, exposed both as a public field and
 * through getValue.
 */
package com.zaltavia.tvncpro.netclient;

import java.util.EventObject;

public class ValueChangedEvent
extends EventObject {
    public int value;

    public ValueChangedEvent(Object object, int n) {
        super(object);
        this.value = n;
    }

    public int getValue() {
        return this.value;
    }
}
