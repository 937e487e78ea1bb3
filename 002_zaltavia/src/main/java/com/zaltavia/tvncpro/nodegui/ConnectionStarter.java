/*
 * A Runnable whose run calls ButtonDialog.fireCancel with the owner of the
 * AltCommandThreadListener it was given.
 */
package com.zaltavia.tvncpro.nodegui;

class ConnectionStarter implements Runnable {
    final AltCommandThreadListener entry;

    ConnectionStarter(AltCommandThreadListener entry) {
        this.entry = entry;
    }

    public void run() {
        ButtonDialog.fireCancel(this.entry.owner);
    }
}
