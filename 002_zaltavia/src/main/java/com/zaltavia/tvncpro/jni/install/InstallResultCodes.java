/*
 * Defines the integer result codes for the native install and remote-execution wrappers, which get
 * them as constants by implementing this interface.
 */
package com.zaltavia.tvncpro.jni.install;

public interface InstallResultCodes
{

    /**
     * Zero is success and every other code here is negative, so a sign test tells success from any
     * failure.
     */
    public static final int success = 0;
    public static final int failure = -1;
    /**
     * remoteExecProgram starts its result at this same value, so callers get it when the native
     * method cannot be linked.
     */
    public static final int libraryUnavailable = -4900;
    public static final int invalidParameter = -4500;
    public static final int accessDenied = -4505;
    public static final int notConnected = -4510;
    public static final int timeout = -4515;
    public static final int cancelled = -4520;
    public static final int noLicense = -4525;
    public static final int expired = -4530;
    public static final int notFound = -4535;
    public static final int busy = -4540;
    public static final int refused = -4545;
    public static final int protocolError = -4555;
    public static final int outOfMemory = -4560;
    public static final int dialupError = -4565;
    public static final int certificateError = -4570;
    public static final int hostError = -4575;
    public static final int authError = -4580;
    public static final int unsupported = -4585;
    public static final int internalError = -4590;
    public static final int disconnected = -4595;
    public static final int limitReached = -4600;
    public static final int incompatible = -4610;
}
