package com.zaltavia.tvncpro.nodegui;

/* Class which defines status codes and helpers to interpret them. */
public final class StatusCode {
    /** Status codes */
    public static final int ERROR         = -1;
    public static final int OK            = 0;
    public static final int PENDING       = 2;
    public static final int WAITING       = 3;
    public static final int RUNNING       = 4;
    public static final int EXPIRED       = 5;
    public static final int BLOCKED       = 6;

    private static final String[] messages;

    /**
     * Prevent instantiation.
     */
    private StatusCode() {
    }

    /**
     * Checks a status code to see whether it is one of the known
     * non-OK codes.
     *
     * @param status The current status code.
     *
     * @return true for ERROR, PENDING, WAITING, RUNNING, EXPIRED and
     * BLOCKED, false otherwise.
     */
    public static boolean isAcceptable(int status) {
        switch (status) {
            case PENDING:
            case RUNNING:
            case WAITING:
            case EXPIRED:
            case BLOCKED:
                return true;
            case ERROR:
                return true;
            default:
                return false;
        }
    }

    /**
     * Checks a status code to see whether we can run a session, or
     * not.
     *
     * @param status The current status code.
     *
     * @return false for ERROR, EXPIRED and BLOCKED, true otherwise.
     */
    public static boolean isRunnable(int status) {
        switch (status) {
            case OK:
            case PENDING:
            case RUNNING:
            case WAITING:
                return true;
            case EXPIRED:
            case BLOCKED:
            case ERROR:
                return false;
            default:
                return true;
        }
    }

    /**
     * Checks a status code to see whether we can start a session, or
     * not.
     *
     * @param status The current status code.
     *
     * @return the same result as isRunnable(status).
     */
    public static boolean canRun(int status) {
        return isRunnable(status);
    }

    /**
     * Gets a user-oriented string describing what the specified
     * status code means.
     *
     * @param status The status code.
     *
     * @return A string briefly describing the status, or the empty
     * string for codes without a description.
     */
    public static String describe(int status) {
        String msg = "";
        switch (status) {
            case OK:
                msg = messages[0];
                break;
            case EXPIRED:
                msg = messages[1];
                break;
            case ERROR:
                msg = messages[2];
                break;
            case BLOCKED:
                msg = messages[3];
                break;
        }
        if (msg == null)
            msg = "";
        return msg;
    }

    /* Decodes an encoded string constant. */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 46 : k == 1 ? 56 : k == 2 ? 48 : k == 3 ? 106 : 100));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /* Static initializer. */
    static {
        String[] as = new String[4];
        as[0] = decode("");
        as[1] = decode("");
        as[2] = decode("");
        as[3] = decode("");
        messages = as;
    }
}
