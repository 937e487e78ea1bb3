package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

/// This interface must be implemented by any class wishing to be notified when something happens.
public interface Notifier extends EventListener {
    void eventOccurred();
}
