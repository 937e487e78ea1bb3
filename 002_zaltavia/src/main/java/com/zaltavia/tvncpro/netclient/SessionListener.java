/*
 * Listener contract with one callback, handleEvent, which receives a ValueChangedEvent.
 */
package com.zaltavia.tvncpro.netclient;

import java.util.EventListener;

public interface SessionListener
    extends EventListener
{

    public abstract void handleEvent(ValueChangedEvent valuechangedevent);
}
