package com.zaltavia.tvncpro.nodegui;

class DeferredRunTask implements Runnable {
    final SessionController3 controller;

    DeferredRunTask(SessionController3 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        SessionController3.runTryConnect(this.controller);
    }
}
