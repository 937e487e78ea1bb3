/*
 * Listener interface with a single callback for StateEvent results; ResultCompletionListener
 * implements it.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

public interface ResultListener3
extends EventListener {
    public void onResult(StateEvent event);
}
