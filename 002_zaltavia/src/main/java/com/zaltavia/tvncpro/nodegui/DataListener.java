package com.zaltavia.tvncpro.nodegui;

import java.util.EventListener;

/**
 * Listener for receiving data change events from the data source.
 */
public interface DataListener extends EventListener {
    /**
     * Called when new data is available.
     * @param e the event containing the data
     */
    void onDataChanged(DataEvent e);
}
