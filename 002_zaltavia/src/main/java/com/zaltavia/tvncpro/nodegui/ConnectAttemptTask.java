/*
 * A Runnable that holds a host, user, port and autoStart flag, all captured as final fields, so
 * each run uses the same values. On run it asks the TreeController for the matching node. When a
 * node is found, it goes with the flag to ConnectHelper.startConnection. Otherwise a message built
 * once at class load goes to ErrorReporter.reportError and nothing else happens.
 */
package com.zaltavia.tvncpro.nodegui;

/**
 * Looks up the node for a host and hands it to the connect helper.
 */
class ConnectAttemptTask implements Runnable {
    final TreeController session;
    final String host;
    final String user;
    final int port;
    final boolean autoStart;
    final ConnectHelper owner;
    private static final String message;

    // decodes the stored message
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 39;
                    break;
                case 1:
                    mask = 62;
                    break;
                case 2:
                    mask = 111;
                    break;
                case 3:
                    mask = 34;
                    break;
                default:
                    mask = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        message = new String(chars).intern();
    }

    ConnectAttemptTask(ConnectHelper owner, TreeController session, String host, String user, int port, boolean autoStart) {
        this.owner = owner;
        this.session = session;
        this.host = host;
        this.user = user;
        this.port = port;
        this.autoStart = autoStart;
    }
    @Override
    public void run() {
        TreeNode target = session.findNode(host, user, port);
        // A null from findNode means no node matches host, user and port. Returning here means
        // startConnection is only ever given a found node.
        if (target == null) {
            ErrorReporter.reportError(message);
            return;
        }
        ConnectHelper.startConnection(owner, session, target, autoStart);
    }
}
