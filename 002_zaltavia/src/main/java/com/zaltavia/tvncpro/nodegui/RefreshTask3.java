package com.zaltavia.tvncpro.nodegui;

class RefreshTask3 implements Runnable {
    final RefreshListener owner;

    RefreshTask3(RefreshListener owner) {
        this.owner = owner;
    }

    public void run() {
        RefreshTarget.refresh(this.owner.target);
    }
}
