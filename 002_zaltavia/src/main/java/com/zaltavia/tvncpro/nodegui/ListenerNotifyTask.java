/*
 * Runnable that calls fire on the holder's target if one is set, reading the target when it runs
 * rather than when it was built.
 */
package com.zaltavia.tvncpro.nodegui;

class ListenerNotifyTask implements Runnable {

    final Holder owner;
    
    ListenerNotifyTask(Holder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.target != null) {
            owner.target.fire();
        }
    }
}
