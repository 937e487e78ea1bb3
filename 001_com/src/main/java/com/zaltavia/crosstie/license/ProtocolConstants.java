package com.zaltavia.crosstie.license;

/**
 * ProtocolConstants is a collection of constants shared
 * by the license server classes
 */
public interface ProtocolConstants {
    public static final int CODE_HELLO = 1;
    public static final int CODE_REGISTER = 2;
    public static final int CODE_RENEW = 3;
    public static final int CODE_RELEASE = 4;
    public static final int CODE_QUERY = 5;
    public static final int CODE_ACK = 6;
    public static final int CODE_ERROR = 7;

    public static final int FLAG_ONE = 1;
    public static final int FLAG_SEVEN = 7;

    /** DEFAULT_PORT is the port the license server listens on; ALT_PORT is an alternative */
    public static final int DEFAULT_PORT = 8642;
    public static final int ALT_PORT = 8442;

    public static final int TIER_SMALL = 25;
    public static final int TIER_MEDIUM = 25;
    public static final int TIER_LARGE = 250;

    public static final int BASE_CODE = 1;

    /** NONE_CODE marks a failed license check */
    public static final int NONE_CODE = -1;

    /** INVALID_CODE corresponds to unlimited server mode */
    public static final int INVALID_CODE = -2;

    /** PING_INTERVAL_MS is the interval handed to the packet handler, in ms */
    public static final long PING_INTERVAL_MS = 30000L;

    public static final int CLIENT_CODE = 20;

    public static final int STATUS_CODE = 3;
}
