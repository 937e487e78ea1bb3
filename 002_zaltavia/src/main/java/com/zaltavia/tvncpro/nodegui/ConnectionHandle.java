/*
 * Wraps a SessionController that is built only when the app config enables sessions. Every public
 * method copes with a missing controller by catching NullPointerException: connect and disconnect
 * then do nothing, and getState reports 1. A null AppContext.config also leaves the controller
 * null, because the constructor swallows the resulting exception.
 */
package com.zaltavia.tvncpro.nodegui;

public final class ConnectionHandle {

    private static final String sessionTag;
    private static final String sessionTypeLabel;

    // Decode the XOR-obfuscated string constants
    static {
        // Slot 0 becomes sessionTypeLabel and slot 1 becomes sessionTag.
        String[] encoded = { "", "" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 5) //
                {
                    case 0:
                        key = 11;
                        break;
                    case 1:
                        key = 104;
                        break;
                    case 2:
                        key = 105;
                        break;
                    case 3:
                        key = 52;
                        break;
                    default:
                        key = 51;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            decoded[n] = new String(chars).intern();
        }
        sessionTypeLabel = decoded[0];
        sessionTag = decoded[1];
    }

    /**
     * Stays null when sessions are disabled or the config is missing, so getSession can return
     * null.
     */
    private SessionController session = null;

    public ConnectionHandle(Object context) {
        try {
            if (!AppContext.config.isSessionEnabled()) {
                return;
            }
            // Built from the given context, sessionTypeLabel and the configured session name.
            session =
                new SessionController(context, sessionTypeLabel, AppContext.config.getSessionName(), "", false);
        } catch (NullPointerException exc) {
        }
    }

    /**
     * Delegates with a null context.
     */
    public ConnectionHandle() {
        this(null);
    }

    public void connect() {
        try {
            session.start();
        } catch (NullPointerException e) {
            // No session was created
        }
    }

    public void disconnect() {
        try {
            session.stop();
        } catch (NullPointerException e) {
            // No session was created
        }
    }

    public int getState() {
        try {
            // With no controller, for example when sessions are disabled, this returns 1; a
            // NullPointerException raised inside the controller also yields 1.
            return session.getState();
        } catch (NullPointerException e) {
            return 1;
        }
    }

    public SessionController getSession() {
        return session;
    }
}
