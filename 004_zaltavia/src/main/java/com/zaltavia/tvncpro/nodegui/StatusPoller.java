/*
 * Polls the owner StatusMonitor's source on its own thread every 500 ms. When a non-empty status
 * appears, it prefixes "Status: ", stores the result back on the owner, fires a RenameEvent with
 * it and ends. start and stop flip the shared running flag under this object's monitor and wake
 * any waiters. A stop from another thread ends polling at the next loop check, and the loop also
 * ends when the source is null or after 600 ticks.
 */
package com.zaltavia.tvncpro.nodegui;

import java.util.concurrent.atomic.AtomicBoolean;

final class StatusPoller implements Runnable
{
    /**
     * Set true by run through start and false by stop; read at the top of each loop pass.
     */
    private volatile AtomicBoolean running;
    private int elapsedTicks;
    final StatusMonitor owner;
    private static final String logPrefix;
    
    @Override
    public void run() {
        // Read once before the loop, so a non-zero value ends polling at once and later changes
        // are not seen.
        final int flag = ErrorReporter.flag;
        this.start();
        this.elapsedTicks = 0;
        while (this.running.get()) {
            if (flag != 0 || StatusMonitor.getSource(this.owner) == null) {
                break;
            }
            StatusMonitor.updateStatus(this.owner, StatusMonitor.getSource(this.owner).readStatus());
            if (StatusMonitor.getStatus(this.owner) != null && StatusMonitor.getStatus(this.owner).length() > 0) {
                StatusMonitor.setStatus(this.owner, logPrefix + StatusMonitor.getStatus(this.owner));
                final RenameEvent event = new RenameEvent(this, StatusMonitor.getStatus(this.owner));
                StatusMonitor.fireRename(this.owner, event);
                break;
            }
            // Gives up after 600 ticks of 100 ms each.
            if (this.elapsedTicks >= 600) {
                break;
            }
            this.pause(5);
            // Each pass adds five ticks, so about 120 polls (roughly 60 seconds) happen before the
            // tick limit is reached.
            this.elapsedTicks += 5;
        }
        this.stop();
    }
    
    /**
     * Sleeps n × 100 ms; an interrupt is swallowed, so polling continues until the running flag or
     * a limit ends it.
     */
    private void pause(final int n) {
        int tickMs = 100;
        try {
            Thread.sleep(tickMs * n);
        }
        catch (InterruptedException | IllegalArgumentException ex) {}
    }
    
    public void start() {
        synchronized (this) {
            this.running.set(true);
            this.notifyAll();
        }
    }
    
    public void stop() {
        synchronized (this) {
            this.running.set(false);
            this.notifyAll();
        }
    }
    
    /**
     * Starts with running false; run sets it true through start before the first poll.
     */
    public StatusPoller(final StatusMonitor owner) {
        this.owner = owner;
        this.running = null;
        this.elapsedTicks = 0;
        this.running = new AtomicBoolean(false);
    }
    
    // Strings are stored masked with a five-value key that repeats over the characters.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            final int mask;
            switch (index % 5) {
                case 0: {
                    mask = 8;
                    break;
                }
                case 1: {
                    mask = 30;
                    break;
                }
                case 2: {
                    mask = 34;
                    break;
                }
                case 3: {
                    mask = 103;
                    break;
                }
                default: {
                    mask = 115;
                    break;
                }
            }
            // Same repeating-key XOR scheme as the other classes, with this class's own key.
            chars[index] = (char)(chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
    
    static {
        logPrefix = "Status: ";
    }
}
