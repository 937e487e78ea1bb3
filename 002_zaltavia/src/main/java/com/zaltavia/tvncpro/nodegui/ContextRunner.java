/*
 * Runnable that, when run, passes the controller, a context key and an InputDialog2 to
 * Installer.runContext, so that call can be handed to any thread or queue expecting a Runnable.
 */
package com.zaltavia.tvncpro.nodegui;

final class ContextRunner implements Runnable {
    final TreeController owner;
    final InputDialog2 listener;
    final String key;

    ContextRunner(TreeController controller, String contextKey, InputDialog2 sessionCtx) {
        owner = controller;
        key = contextKey;
        listener = sessionCtx;
    }

    @Override
    public void run() {
        Installer.runContext(owner, key, listener);
    }
}
