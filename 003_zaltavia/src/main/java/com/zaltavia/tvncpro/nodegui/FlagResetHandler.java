/*
 * Handler that ignores its three arguments, sets the owner's result flag to true and completes it.
 */
package com.zaltavia.tvncpro.nodegui;

class FlagResetHandler
implements ActionHandler {
    final SessionController2 owner;

    FlagResetHandler(SessionController2 sessionController2) {
        this.owner = sessionController2;
    }

    @Override
    public boolean accept(Object object, Object object2, Object object3) {
        try {
            SessionController2.resultFlagOf(this.owner).set(true);
            SessionController2.complete(this.owner);
        }
        catch (NullPointerException | ClassCastException throwable) {
            // empty catch block
        }
        // False is returned whether or not the flag update threw.
        return false;
    }
}
