package com.zaltavia.tvncpro.jni.dialup;

/**
 * Stand-in for the JNI dial-up licence library of Windows, whose native side is not to be had:
 * it refuses every key and reports no licensed users.
 */
public final class WindowsDialup {

    private WindowsDialup() {
    }

    public static boolean isValidLicense(String key, boolean warnings) {
        return false;
    }

    public static int getLicenseUserCount(String key, boolean silent) {
        return 0;
    }
}
