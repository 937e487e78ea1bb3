package com.zaltavia.tvncpro.jni.install;

/**
 * Stand-in for the native schedule check of the Windows installation library, whose native
 * side is not to be had: there is no schedule service, so it refuses every request.
 */
public final class WindowsSchedule {

    private WindowsSchedule() {
    }

    public static boolean a(boolean debug) {
        return false;
    }
}
