package com.zaltavia.tvncpro.nodegui;

/**
 * Background Runnable that passes its stored value to SessionController2.applyName for the owning
 * session's controller.
 */
class NodeUpdateTask implements Runnable {
    final String value;
    final Session owner;

    NodeUpdateTask(Session owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    public void run() {
        SessionController2.applyName(this.owner.controller, this.value);
    }
}
