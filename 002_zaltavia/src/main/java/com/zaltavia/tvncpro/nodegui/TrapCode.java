package com.zaltavia.tvncpro.nodegui;

/**
 * Build flags: a test build has the debug log turned on.
 */
public final class TrapCode {

    private TrapCode() {
    }

    public static boolean isTestBuild() {
        return DebugLog.isEnabled();
    }
}
