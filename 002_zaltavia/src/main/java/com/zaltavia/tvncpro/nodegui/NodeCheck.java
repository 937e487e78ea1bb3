/*
 * Static checks that report whether ProxySettings is active, optionally showing error -2664 with
 * the MESSAGES array when it is not.
 */
package com.zaltavia.tvncpro.nodegui;

public final class NodeCheck implements ErrorCodes {
    private static final String[] MESSAGES = {"", "", "", "", ""};

    private NodeCheck() {
    }

    private static void reportFailure() {
        ErrorReporter.showErrors(-2664, MESSAGES);
    }

    public static boolean checkAvailable(boolean notify) {
        boolean active = ProxySettings.isActive();
        // isAvailable passes notify as false, so that path never shows the error and only returns
        // whether proxy settings are active.
        if (!active) {
            if (notify) {
                reportFailure();
            }
            return false;
        }
        return true;
    }

    public static boolean isAvailable() {
        return checkAvailable(false);
    }
}
