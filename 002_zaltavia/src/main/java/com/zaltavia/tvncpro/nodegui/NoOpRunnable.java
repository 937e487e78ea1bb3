package com.zaltavia.tvncpro.nodegui;

/**
 * This class is a runnable whose run() method does nothing when invoked.
 */
final class NoOpRunnable implements Runnable {

    @Override
    public void run() {
        // Do nothing.
    }

}
