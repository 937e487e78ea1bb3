package com.zaltavia.tvncpro.nodegui;

/**
 * Runnable that launches ConnectionDialog for the frame held by the owning LaunchActionListener2.
 */
class RefreshTask3 implements Runnable {
    final LaunchActionListener2 owner;

    RefreshTask3(LaunchActionListener2 owner) {
        this.owner = owner;
    }

    public void run() {
        ConnectionDialog.launch(this.owner.frame);
    }
}
