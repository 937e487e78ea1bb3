/*
 * Holds an optional RequestInfo. The constructor creates it only when the AppContext preferences
 * enable tracking, labelled with the preferences' tracking name and the sessionTag constant.
 * start, stop and getState forward to it, and each one catches NullPointerException. So while
 * session is null, start and stop do nothing and getState returns 1.
 */
package com.zaltavia.tvncpro.nodegui;

public final class SessionController {
    private static final boolean verbose = false;

    /**
     * A NullPointerException during setup, for example from null AppContext.preferences, is
     * swallowed and leaves session null.
     */
    public SessionController(Object object) {
        try {
            if (!AppContext.preferences.isTrackingEnabled()) {
                return;
            }

            Object initialBuffer = object;
            String label = AppContext.preferences.getTrackingName();

            this.session = new RequestInfo(initialBuffer, sessionTag, label, "", false);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * The no-argument form passes null as the initial object for the RequestInfo.
     */
    public SessionController() {
        this(null);
    }

    public void start() {
        try {
            RequestInfo requestInfo = this.session;
            requestInfo.start();
        } catch (NullPointerException ignored) {
        }
    }

    public void stop() {
        try {
            RequestInfo invoker = this.session;
            invoker.stop();
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * 1 is returned whenever session is null or the forwarded call throws NullPointerException.
     */
    public int getState() {
        try {
            RequestInfo threadInfo = this.session;
            return threadInfo.getState();
        } catch (NullPointerException ignored) {
            RequestInfo current = this.session;
            return 1;
        }
    }

    public RequestInfo getSession() {
        return this.session;
    }

    /**
     * Null until the tracking-enabled constructor path assigns it, and no member shown assigns it
     * afterwards.
     */
    private RequestInfo session = null;

    /**
     * Slot 0 of the unmasked constants, passed as the tag of the RequestInfo.
     */
    private static final String sessionTag;

    private static final String decodedName;

    static {
        // Both constants are stored XOR-masked with a five-value key.
        String[] decoded = new String[2];
        String[] encoded = {"", ""};
        for (int slot = 0; slot < encoded.length; slot++) {
            char[] chars = encoded[slot].toCharArray();
            int index = 0;
            do {
                int keyValue;
                switch (index % 5) {
                    case 0:
                        keyValue = 111;
                        break;
                    case 1:
                        keyValue = 69;
                        break;
                    case 2:
                        keyValue = 120;
                        break;
                    case 3:
                        keyValue = 76;
                        break;
                    default:
                        keyValue = 39;
                }
                // index % 5 cycles the key, so position 6 uses the same key as position 1.
                chars[index] = (char) (chars[index] ^ keyValue);
                index++;
            } while (index < chars.length);
            decoded[slot] = new String(chars).intern();
        }
        sessionTag = decoded[0];
        decodedName = decoded[1];
    }

}
