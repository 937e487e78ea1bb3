/*
 * Checks a connection to host, user and port through validateConnection, passing an empty fourth
 * argument, while the session's connecting flag is temporarily true. If the check fails, a message
 * built at class load is reported and the task stops. If it passes, the flag gets back its earlier
 * value and, when startThread is set, the stored thread is started as a non-daemon thread.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * Connects the session to a host and optionally starts a thread afterwards.
 */
class StartSessionTask implements Runnable {
    final TreeController session;
    final String host;
    final String user;
    final boolean startThread;
    final int port;
    final Thread thread;
    final ConnectHelper owner;
    private static final String message;

    // decodes the stored message
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 29;
                    break;
                case 2:
                    mask = 10;
                    break;
                case 3:
                    mask = 2;
                    break;
                default:
                    mask = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        message = new String(chars).intern();
    }

    StartSessionTask(ConnectHelper owner, TreeController session, String host, String user, int port, boolean startThread, Thread thread) {
        this.owner = owner;
        this.session = session;
        this.host = host;
        this.user = user;
        this.port = port;
        this.startThread = startThread;
        this.thread = thread;
    }
    @Override
    public void run() {
        try {
            if (session == null) return;
        } catch (IllegalThreadStateException e) {
            throw e;
        }
        // Both paths below put back this saved value rather than writing false, so a session that
        // was already connecting before the check stays marked as connecting.
        boolean flag = session.isConnecting();
        try {
            session.setConnecting(true);
            boolean value = session.validateConnection(host, user, port, "");
            if (!value) {
                ErrorReporter.reportError(message);
                // restore the previous state
                session.setConnecting(flag);
                return;
            }
        } catch (IllegalThreadStateException e) {
            throw e;
        }
        try {
            session.setConnecting(flag); // returns to previous state
            if (!startThread) return;
        } catch (IllegalThreadStateException e) {
            throw e;
        }
        // setDaemon must come before start, because Thread.setDaemon throws
        // IllegalThreadStateException on a thread that has already started. That exception, or a
        // SecurityException, is swallowed here, so run ends quietly and the thread is left as it
        // was.
        try {
            thread.setDaemon(false);
            thread.start();
        } catch (IllegalThreadStateException | SecurityException e) {
            // unable to start
        }
    }
}
