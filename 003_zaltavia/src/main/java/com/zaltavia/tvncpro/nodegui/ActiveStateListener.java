/*
 * Tracks one connection attempt for a SessionController2 and ends it on the first event that
 * settles an outcome. The active flag starts true and is cleared before each completion, so events
 * that arrive afterwards return straight away. A null event completes the owner without touching
 * its result flag. Codes 2, 3, 4, 6, 8 and 9 record false and code 7 records true, each before
 * complete is called. Any other code is ignored. onStop completes the owner while still active.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.concurrent.atomic.AtomicBoolean;

class ActiveStateListener
implements ConnectionListener {
    final SessionController2 owner;
    private volatile AtomicBoolean active;

    ActiveStateListener(SessionController2 sessionController2) {
        this.owner = sessionController2;
        this.active = new AtomicBoolean(true);
    }

    @Override
    public void onEvent(StateEvent stateEvent) {
        try {
            if (!this.active.get()) return;
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (stateEvent == null) {
                this.active.set(false);
                SessionController2.complete(this.owner);
                return;
            }
            int n = stateEvent.getCode();
            // Each of these codes writes false into the owner's result flag before completing.
            if (n == 2 || n == 3 || n == 4 || n == 6 || n == 8 || n == 9) {
                this.active.set(false);
                SessionController2.resultFlagOf(this.owner).set(false);
                SessionController2.complete(this.owner);
                return;
            }
            // Code 7 is the only code that writes true.
            if (n == 7) {
                this.active.set(false);
                SessionController2.resultFlagOf(this.owner).set(true);
                SessionController2.complete(this.owner);
            }
        }
        catch (NullPointerException | ClassCastException runtimeException) {
            // empty catch block
        }
    }

    @Override
    public void onStop() {
        try {
            if (!this.active.get()) return;
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        // The active flag stays set here, unlike the event paths.
        try {
            SessionController2.complete(this.owner);
        }
        catch (NullPointerException | ClassCastException runtimeException) {
            // empty catch block
        }
    }
}
