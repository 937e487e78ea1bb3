package com.zaltavia.tvncpro.nodegui;

/**
 * Calls reconnect on the application instance, ignoring a missing instance.
 */
final class SafeReconnectTask implements Runnable {
    @Override
    public void run() {
        try {
            AppContext.instance.reconnect();
        } catch (NullPointerException e) {
            // no instance available
        }
    }
}
