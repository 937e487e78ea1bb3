/*
 * Runnable that resolves one input string through AddressUtils.resolveAddress and publishes the
 * result together with a done flag that other threads can poll.
 */
package com.zaltavia.tvncpro.nodegui;

public final class TextTransformTask implements Runnable {
    private static final boolean debug = false;

    private String input = null;
    private String result = null;
    private volatile boolean done = false;

    public TextTransformTask(String input) {
        this.input = input;
    }

    public void run() {
        // The flag is cleared before resolving, so a rerun reports not done until its new result
        // has been stored.
        markPending();
        this.result = AddressUtils.resolveAddress(this.input, TextTransformTask.debug);
        markDone();
    }

    public void markDone() {
        synchronized (this) {
            this.done = true;
            this.notify();
        }
    }

    public void markPending() {
        synchronized (this) {
            this.done = false;
            this.notify();
        }
    }

    /**
     * run writes result before markDone's synchronized block. A caller that sees isDone true and
     * then locks the same monitor here reads that result; before that point the result may still
     * be null.
     */
    public String getResult() {
        String t = null;
        synchronized (this) {
            t = this.result;
        }
        return t;
    }

    public boolean isDone() {
        boolean d = false;
        synchronized (this) {
            d = this.done;
        }
        return d;
    }
}
