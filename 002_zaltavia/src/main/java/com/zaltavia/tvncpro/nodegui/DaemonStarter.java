/*
 * Defers starting a thread until ProfileStore.prepareListener accepts the host and address; when
 * it refuses, error -2451 is reported with the decoded message and the thread is left unstarted.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * DaemonStarter.java - starts the given thread as a non-daemon thread once the
 * owner accepts the host and address.
 */

final class DaemonStarter implements Runnable {

    final ProfileStore owner;
    final String host;
    final String address;
    final Thread thread;

    DaemonStarter(ProfileStore owner, String host, String address, Thread thread) {
        this.owner = owner;
        this.host = host;
        this.address = address;
        this.thread = thread;
    }

    @Override
    public void run() {
        if (!owner.prepareListener(host, address)) {
            ErrorReporter.reportError(-2451, message);
            return;
        }
        // Either exception is swallowed without a report, so the caller sees no difference from a
        // successful start.
        try {
            // setDaemon must come before start; calling it on a running thread throws
            // IllegalThreadStateException, as does starting a thread twice.
            thread.setDaemon(false);
            thread.start();
        } catch (IllegalThreadStateException e) {
        } catch (SecurityException e) {
        }
    }

    // Strings are stored XOR-masked with a five-value key.
    private static String decode(String masked) {
        char chars[] = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 11;
                break;
            case 1:
                key = 81;
                break;
            case 2:
                key = 22;
                break;
            case 3:
                key = 64;
                break;
            default:
                key = 33;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Decoded once at class load, so every refusal reports the same text.
     */
    private static final String message;

    static {
        int ix = -1;
        String s0[] = new String[1];
        s0[++ix] = decode("=r\f\005k>=\033a\032\"\n4e\036\002';Q\r,%");

        message = s0[0];
    }
}
