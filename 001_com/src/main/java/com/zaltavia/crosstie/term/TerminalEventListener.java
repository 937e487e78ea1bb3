/*
 * Listener contract with four callbacks, each receiving a TermEvent; an implementor must provide
 * all four methods.
 */
package com.zaltavia.crosstie.term;

import java.util.EventListener;

public interface TerminalEventListener 
        extends EventListener 
{
    public abstract void onOpened(TermEvent termevent);

    public abstract void onClosed(TermEvent termevent);

    public abstract void onDataReceived(TermEvent termevent);

    public abstract void onError(TermEvent termevent);
}
