package com.zaltavia.tvncpro.nodegui;

/* Task which asks the manager to connect with the given parameters
 * and, on success, starts the given thread. */
final class ConnectTask implements Runnable {
    final TreeController manager;
    final String host;
    final String name;
    final int port;
    final Thread thread;

    private static final String errorMessage;

    /* Constructor. */
    ConnectTask(TreeController manager,
                         String host,
                         String name,
                         int port,
                         Thread thread) {
        this.manager = manager;
        this.host = host;
        this.name = name;
        this.port = port;
        this.thread = thread;
    }

    /* Method used to start thread. */
    @Override
    public void run() {
        if (!manager.connect(host, name, port, true)) {
            ErrorReporter.report(-2451, errorMessage);
            return;
        }
        try {
            thread.setDaemon(false);
            thread.start();
        } catch (IllegalThreadStateException e) {
        } catch (SecurityException e) {
        }
    }

    /* Decodes an encoded string constant. */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 110 : k == 1 ? 41 : k == 2 ? 104 : k == 3 ? 72 : 113));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /* Static initializer. */
    static {
        errorMessage = decode("");
    }
}
