package com.zaltavia.tvncpro.nodegui;

/**
 * Shows the label of a time-out that ran out.
 */
class DeferredUpdate implements Runnable {

    private final String label;

    DeferredUpdate(TimeoutThread thread) {
        label = TimeoutThread.getLabel(thread);
    }

    public void run() {
        DokUp.update(label, true);
    }
}
