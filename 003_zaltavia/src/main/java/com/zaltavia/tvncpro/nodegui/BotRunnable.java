/*
 * When run, opens the current target of the listener's owner with the stored license key, and does
 * nothing if that owner has no target.
 */
package com.zaltavia.tvncpro.nodegui;

class BotRunnable implements Runnable {
    final OpenDialogListener owner;

    BotRunnable(OpenDialogListener instance) {
        this.owner = instance;
    }

    @Override
    public void run() {
        if (Controller.hasTarget(owner.owner))
            Launcher.open(Controller.getTarget(owner.owner), LicenseKeyStore.get());
    }
}
