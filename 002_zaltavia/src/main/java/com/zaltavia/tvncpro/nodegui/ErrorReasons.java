/*
 * Defines connection-failure reason codes 0 through 9 and maps them to message text and from flag
 * bits. isKnownReason checks the range, getMessage picks a slot of the MESSAGES table, and
 * fromFlags turns a bit set into one reason. Which reason fromFlags picks depends on
 * ErrorReporter.mode.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.ActionHost;

public final class ErrorReasons implements ActionHost {

    /**
     * The codes run from 0 to 9 with no gaps; isKnownReason relies on exactly these values.
     */
    public static final int REASON_NONE = 0;
    public static final int REASON_AUTH = 1;
    public static final int REASON_NETWORK = 2;
    public static final int REASON_TIMEOUT = 3;
    public static final int REASON_REFUSED = 4;
    public static final int REASON_BUSY = 5;
    public static final int REASON_VERSION = 6;
    public static final int REASON_CANCELLED = 7;
    public static final int REASON_PROTOCOL = 8;
    public static final int REASON_INTERNAL = 9;

    private ErrorReasons() {}


    /**
     * Returns true exactly for 0 through 9; for example, -1 or 10 returns false.
     */
    public static boolean isKnownReason(int reason) {
        switch (reason) {
            case REASON_NONE:
            case REASON_AUTH:
            case REASON_NETWORK:
            case REASON_TIMEOUT:
            case REASON_REFUSED:
            case REASON_BUSY:
            case REASON_VERSION:
            case REASON_CANCELLED:
            case REASON_PROTOCOL:
            case REASON_INTERNAL:
                return(true);
     }
        return(false);
    }

    /**
     * Reasons map to MESSAGES slots out of order, for example reason 2 to MESSAGES[1] and reason 0
     * to MESSAGES[7]. Any value without a case yields "".
     */
    public static String getMessage(int reason) {
        String message;
        switch (reason) {
            case 0: message = MESSAGES[7]; break;
            case 1: message = MESSAGES[6]; break;
            case 2: message = MESSAGES[1]; break;
            case 3: message = MESSAGES[0]; break;
            case 5: message = MESSAGES[3]; break;
            case 6: message = MESSAGES[2]; break;
            case 7: message = MESSAGES[8]; break;
            case 8: message = MESSAGES[5]; break;
            case 9: message = MESSAGES[4]; break;
            default: message = "";
        }
        // This guard keeps the result non-null whatever the table holds.
        if (message == null) message = "";
        return(message);
    }

    /**
     * With no bit set, the result is REASON_TIMEOUT. When mode is 0, the first set bit in the
     * order 1, 2, 4, 16, 8, 32, 64 wins; otherwise the last one wins. For example, flags 3 gives
     * REASON_NETWORK in mode 0 and REASON_AUTH in any other mode.
     */
    public static int fromFlags(int flags) {
        int def;
    int temp = ErrorReporter.mode;
    def = REASON_TIMEOUT;
        if ((flags & 1) != 0) {
            def = REASON_NETWORK;
            if (temp == 0) return(def);
        }
        if ((flags & 2) != 0) {
            def = REASON_AUTH;
            if (temp == 0) return(def);
        }
        if ((flags & 4) != 0) {
            def = REASON_NONE;
            if (temp == 0) return(def);
        }
        if ((flags & 16) != 0) {
            def = REASON_CANCELLED;
            if (temp == 0) return(def);
        }
        if ((flags & 8) != 0) {
            def = REASON_VERSION;
            if (temp == 0) return(def);
        }
        if ((flags & 32) != 0) {
            def = REASON_PROTOCOL;
            if (temp == 0) return(def);
        }
        // Bit 64 has no early return, so in a non-zero mode it overrides every other bit.
        if ((flags & 64) != 0) {
            def = REASON_INTERNAL;
        }
        return(def);
    }

    // Undoes the XOR scrambling applied to the stored message texts.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 18;
                    break;
                case 2:
                    mask = 98;
                    break;
                case 3:
                    mask = 84;
                    break;
                default:
                    mask = 88;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return(new String(chars).intern());
    }

    /**
     * The table is built once during class initialization, and getMessage depends on the order of
     * its nine entries.
     */
    private static final String[] MESSAGES = {
        decode(""), decode(""), decode(""), decode(""), decode(""),
        decode(""), decode(""), decode(""), decode("")
    };
}
