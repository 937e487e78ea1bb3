package com.zaltavia.tvncpro.nodegui;

/**
 * This class is a runnable whose run() method
 * passes its owner's parent and background to BuildInfo.send().
 */
 class SendRunnable implements Runnable {

    final DialogCloseListener4 owner;

    SendRunnable(DialogCloseListener4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BuildInfo.send(owner.parent, owner.background);
    }

}
