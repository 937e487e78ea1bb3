/*
 * Runnable that asks a TreeController to connect with the stored host, user, port and password,
 * and only when that call returns true starts the thread it was given. On a false result it
 * reports error code -2458 with a fixed message and returns, so the thread is never started.
 */
package com.zaltavia.tvncpro.nodegui;

final class ConnectTask4 implements Runnable {

    final Thread thread;
    final String host;
    final String user;
    final int port;
    final String password;
    final TreeController connector;
    /**
     * Message shown when connect fails; built once in the static block below.
     */
    private static final String text;

    ConnectTask4(TreeController connector, String host, String user, int port, String password,
            Thread runner) {
        this.connector = connector;
        this.host = host;
        this.user = user;
        this.port = port;
        this.password = password;
        thread = runner;
    }

    @Override
    public void run() {
        try {
            if (!connector.connect(host, user, port, this.password)) {
                ErrorReporter.showError(-2458, text);
                return;
            }
        } catch (IllegalThreadStateException ex) {
            throw ex;
        }
        try {
            // setDaemon must come before start, because it throws IllegalThreadStateException on a
            // thread already running; if either call throws here, run ends quietly.
            thread.setDaemon(false);
            thread.start();
        } catch (IllegalThreadStateException | SecurityException ex2) {
        }
    }

    // decodes the XOR-masked message
    static {
        char[] temp_chars = "".toCharArray();
        // Each char is XORed with one of five keys chosen by its index mod 5, so index 7 uses the
        // third key.
        for (int temp_loc = 0; temp_loc < temp_chars.length; temp_loc++) {
            temp_chars[temp_loc] = (char) (temp_chars[temp_loc] ^ (temp_loc % 5 == 0 ? 85 : (temp_loc % 5 == 1 ? 46 : (temp_loc % 5 == 2 ? 21 : (temp_loc % 5 == 3 ? 123 : 122)))));
        }
        text = new String(temp_chars).intern();
    }

}
