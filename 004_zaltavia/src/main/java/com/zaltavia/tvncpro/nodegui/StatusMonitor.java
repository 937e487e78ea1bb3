package com.zaltavia.tvncpro.nodegui;

import java.util.ArrayList;
import java.util.List;

/**
 * A session whose source its {@link StatusPoller} polls for a status text; the text, once given,
 * goes as a new name to the session's rename listeners.
 */
final class StatusMonitor
{
    private final StatusSource source;
    private final List<RenameListener> listeners = new ArrayList<>();
    private String status;

    StatusMonitor(final StatusSource source) {
        this.source = source;
    }

    void addRenameListener(final RenameListener listener) {
        this.listeners.add(listener);
    }

    Thread startPolling() {
        final Thread thread = new Thread(new StatusPoller(this));
        thread.start();
        return thread;
    }

    static StatusSource getSource(final StatusMonitor monitor) {
        return monitor.source;
    }

    static String getStatus(final StatusMonitor monitor) {
        return monitor.status;
    }

    static void updateStatus(final StatusMonitor monitor, final String status) {
        monitor.status = status;
    }

    static void setStatus(final StatusMonitor monitor, final String status) {
        monitor.status = status;
    }

    static void fireRename(final StatusMonitor monitor, final RenameEvent event) {
        for (final RenameListener listener : monitor.listeners) {
            listener.onRenameRequested(event);
        }
    }
}
