/*
 * Runnable that calls the static NodeHighlighter.refresh() when run and keeps the callback it was
 * given.
 */
package com.zaltavia.tvncpro.nodegui;

class RefreshTask4 implements Runnable {
    final NodeLoadCallback callback;

    RefreshTask4(final NodeLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        NodeHighlighter.refresh();
    }
}
