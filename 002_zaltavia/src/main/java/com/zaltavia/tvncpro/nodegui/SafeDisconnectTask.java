package com.zaltavia.tvncpro.nodegui;

/**
 * Calls disconnect on the application instance, ignoring a missing instance.
 */
final class SafeDisconnectTask implements Runnable {
    @Override
    public void run() {
        try {
            AppContext.instance.disconnect();
        } catch (NullPointerException e) {
            // no instance available
        }
    }
}
