package com.zaltavia.tvncpro.nodegui;

/**
 * Status text: in the applet's status bar when the console runs as an applet, otherwise in the debug log.
 */
final class MessageReporter {

    private MessageReporter() {
    }

    static void setStatusText(String text) {
        if (AppContext.applet != null) {
            AppContext.applet.showStatus(text == null ? "" : text);
        } else if (text != null) {
            DebugLog.log(text);
        }
    }
}
