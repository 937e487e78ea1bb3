package com.zaltavia.tvncpro.nodegui;

/**
 * Told the state of a connection a panel watches: 1 connected, 2 not connected; and the
 * course of a piece of work the panel started: its start, progress, and how it ended.
 */
abstract class Callback {

    public void onStatusChanged(int type) {
    }

    public void notifyStatus(int type) {
        onStatusChanged(type);
    }

    public void onStart() {
    }

    public void onProgress(int percent) {
    }

    public void onSuccess(String data) {
    }

    public void onComplete() {
    }

    public void onError(String data) {
    }

    public void onFailure(String data) {
    }
}
