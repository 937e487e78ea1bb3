package com.zaltavia.tvncpro.nodegui;

/**
 * Told the state of a connection a panel watches: 1 connected, 2 not connected.
 */
abstract class Callback {

    public abstract void onStatusChanged(int type);

    public void notifyStatus(int type) {
        onStatusChanged(type);
    }
}
