package com.zaltavia.tvncpro.nodegui;

/* Task which runs in a separate thread to initialize a session. */
final class SessionTask implements Runnable {
    final TreeController manager;
    final PendingSession session;

    private static final String errorMessage;

    /* Constructor. */
    SessionTask(TreeController manager,
                         PendingSession session) {
        this.manager = manager;
        this.session = session;
    }

    /* Method used to initialize session. */
    @Override
    public void run() {
        try {
            manager.updateSession(session, false, false);
            if (!manager.startSession(session))
                ErrorReporter.report(-3153, errorMessage);
        } catch (NullPointerException e) {
        }
    }

    /* Decodes an encoded string constant. */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 86 : k == 1 ? 45 : k == 2 ? 15 : k == 3 ? 67 : 124));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /* Static initializer. */
    static {
        errorMessage = decode("");
    }
}
