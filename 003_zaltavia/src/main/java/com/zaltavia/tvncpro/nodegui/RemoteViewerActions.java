/*
 * Runs a staged connection flow for a remote viewer. performRender reads the current connection
 * info and a provider callback, records the target in a shared history, checks the target's index
 * and port, and prepares render options. It then shows a chain of confirmation dialogs, and any of
 * them can end the flow by returning false. renderScreen is the package entry point and forwards
 * to performRender; renderAsync runs a RenderTask on its own thread. Shared state lives in
 * AppContext and ErrorReporter, plus a static CheckerFactory that is consulted only for ports in a
 * second range.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.ViewerCallback;
import java.awt.Color;
import java.awt.Component;

/**
 * The private constructor blocks instances, so only the static members are usable.
 */
public final class RemoteViewerActions implements ErrorCodes, ViewerCallback {
    private RemoteViewerActions() {
    }

    private static final boolean DEBUG = false;

    private static final String titleText = decode("");

    /**
     * Shown with error code -2320 when there is no connection info.
     */
    private static final String noBackendMessage = decode("");

    /**
     * Shown with error code -2321 when the callback has no options.
     */
    private static final String noFrameMessage = decode("");

    /**
     * Choices passed to FirstDialog.
     */
    private static final String[] rjOptions = new String[] {decode(""), decode(""), decode(""), decode(""), decode("")};

    /**
     * Passed with rlValues to SecondDialog, which gets four keys and six values.
     */
    private static final String[] rlKeys = new String[] {decode(""), decode(""), decode(""), decode("")};

    private static final String[] rlValues = new String[] {decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    /**
     * Shown together, all three at once, by reportFailure.
     */
    private static final String[] errorTexts = new String[] {decode(""), decode(""), decode("")};

    private static final String rectLabel = decode("");

    private static final String dialogTitle = decode("");

    private static final String threadName = decode("");

    /**
     * Stays null until setHandler is called; performRender checks it only for ports in the second
     * range.
     */
    private static CheckerFactory handler = null;

    /**
     * Index use: 0 prefixes debug messages, 1 to 3 are activity-log entries, 4 is a warning, 5 to
     * 7 are the confirmation dialog's texts, and 8 to 15 are rejection messages.
     */
    private static final String[] strings = new String[] {decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    // Each string constant is XOR-encoded with a repeating five-value key
    private static String decode(String encoded) {
        // toCharArray works on a copy, so the argument is not changed. The key follows the
        // position modulo five, so the character at index 7 uses the same key as index 2. XOR
        // undoes itself, and intern makes equal results share one instance.
        char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Builds a ButtonDialog3 with the panel color and strings 5 to 7 and shows it. The result is
     * true unless the dialog reports that it was cancelled, and the dialog is disposed after a
     * normal return. performRender calls this only when the callback requires confirmation.
     */
    static boolean isLicenseValid() {
        String str2 = strings[7];
        String str1 = strings[6];
        ButtonDialog3 wj1 = new ButtonDialog3(null, ColorTheme.getPanelColor(), strings[5], str2, str1);
        boolean bool;
        try {
            wj1.show(true);
            bool = !wj1.isCancelled();
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        wj1.dispose();
        return bool;
    }

    private static void reportRejection(ClientOptions state) {
        String str;
        try {
            // The instanceof tests run in order and the first match wins, so reordering them could
            // change the message when one type extends another.
            if (state instanceof FolderItem) {
                str = strings[15];
            } else if (state instanceof DirectoryEntry) {
                // Secured DirectoryEntry and ExtendedTarget options share message 11, while their
                // unsecured forms use 9 and 10.
                if (((DirectoryEntry)state).isSecured()) {
                    str = strings[11];
                } else {
                    str = strings[9];
                }
            } else if (state instanceof LineElement) {
                str = strings[8];
            } else if (state instanceof ExtendedTarget) {
                if (((ExtendedTarget)state).isSecured()) {
                    str = strings[11];
                } else {
                    str = strings[10];
                }
            } else if (state instanceof LegacyTarget) {
                str = strings[13];
            } else if (state instanceof PathElement || state instanceof EllipseElement || state instanceof ClippedTarget) {
                str = strings[14];
            } else {
                // Any options type not listed here gets the generic message 12.
                str = strings[12];
            }
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        ErrorReporter.showMessage(str);
    }

    private static void reportFailure() {
        ErrorReporter.showMessages(errorTexts);
    }

    private static boolean performRender(Component parent, Color panelColor, boolean triggeredByButton, boolean seamlessMode) {
        // The result code is read once on entry; later branches on index -1 and on option cloning
        // depend on whether it was zero.
        int i = ErrorReporter.resultCode;
        ActivityLogger.log(strings[1]);
        TreeNode connInfo = ViewRegistry.getConnectionInfo();
        try {
            if (connInfo == null) {
                ErrorReporter.showError(-2320, noBackendMessage);
                return false;
            } 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        // The node must exist only when nothing is selected; if there is a selection, a missing
        // node does not stop the flow.
        if (connInfo.getSelection() == null)
            try {
                if (connInfo.getNode() == null) {
                    Logger.warn(strings[4]);
                    return false;
                }
            } catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }  
        // The same value, 13, is passed to ConnectDialog later as the viewer type.
        Callback2 kp = ConnectionProvider.get(13);
        try {
            if (kp == null)
                return false; 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        ClientOptions state = kp.getOptions();
        try {
            if (state == null) {
                ErrorReporter.showError(-2321, noFrameMessage);
                return false;
            } 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        String profileName = state.getName();
        int standardPort = state.getPort();
        try {
            // The history is updated only if it exists, and saved right after the add so each
            // attempt is kept.
            if (AppContext.history != null) {
                AppContext.history.add(state.getHost(), profileName, standardPort);
                AppContext.history.save();
            }
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        NetworkInfo.getLocalIp();
        int logTabIndex = AppContext.logTabIndex;
        try {
            // Creates the shared LicenseCheck lazily, only on the first call.
            if (AppContext.licenseCheck == null) {
                AppContext.licenseCheck = new LicenseCheck();
                try {
                    if (AppContext.licenseCheck == null)
                        return false; 
                } catch (NullPointerException nullPointerException) {
                    throw nullPointerException;
                } 
            } 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        try {
            // Every path with index -1 returns false. If the type is 26 and there is a linked
            // node, that node is set on the connection info and a background render starts.
            // Example: with result code 0 this returns false silently. With a non-zero code
            // reportFailure runs before the return and again after it.
            if (state.getIndex() == -1) {
                if (kp.getType() == 26) {
                    Callback2 kp2 = kp.getLinkedNode();
                    if (null != kp2) {
                        connInfo.setNode(kp2);
                        renderAsync(parent, panelColor, triggeredByButton);
                        if (i != 0)
                            reportFailure();
                    } else {
                        reportFailure();
                    }
                    if (i == 0)
                        return false;
                }
                reportFailure();
                return false;
            } 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        // For a port in the second range, a handler that refuses stops the flow.
        if (NodeGuiSettings.inSecondRange(standardPort)) {
            // A missing handler lets the connection go ahead unchecked
            try {
                if (!handler.check())
                    return false;
            } catch (NullPointerException nullPointerException) {}
        }
        RenderOptions opts = null;
        if (state instanceof NodeConfig)
            opts = ((NodeConfig)state).getRenderOptions(); 
        try {
            // Options come from the NodeConfig if it has them; otherwise the shared defaults are
            // cloned, or new options are made. Cloning keeps per-connection setInteractive and
            // setEncoding changes off AppContext.renderOptions.
            if (opts == null) {
                if (AppContext.renderOptions == null) {
                    opts = new RenderOptions();
                    if (i != 0)
                        opts = (RenderOptions)AppContext.renderOptions.clone();
                } else {
                    opts = (RenderOptions)AppContext.renderOptions.clone();
                }
                opts.setInteractive(triggeredByButton);
                if (state instanceof NodeConfig) {
                    opts.setEncoding(((NodeConfig)state).getEncoding());
                    ((NodeConfig)state).setRenderOptions(opts);
                    if (i != 0) {
                        opts.setInteractive(triggeredByButton);
                        opts.setEncoding(((NodeConfig)state).getEncoding());
                    }
                }
            } else {
                opts.setInteractive(triggeredByButton);
                if (state instanceof NodeConfig)
                    opts.setEncoding(((NodeConfig)state).getEncoding());
            }
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        ActivityLogger.log(strings[3]);
        try {
            // Each dialog gate below returns false as soon as the user declines.
            if (!FlagUtils.confirm(parent, panelColor, connInfo, kp))
                return false; 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        try {
            // Only callbacks that require confirmation get the extra confirmation dialog.
            if (kp.requiresConfirmation())
                try {
                    if (!isLicenseValid())
                        return false; 
                } catch (NullPointerException nullPointerException) {
                    throw nullPointerException;
                }  
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        try {
            if (!DialogGuard.confirm(parent, panelColor, connInfo, kp, true))
                return false; 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        try {
            // If DialogGuard has already handled the connection, the port, quality and connect
            // dialogs are skipped and the result is true.
            if (DialogGuard.isHandled()) {
                ActivityLogger.log(strings[2]);
                return true;
            } 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        FirstDialog litePortDlg = new FirstDialog();
        try {
            if (!litePortDlg.show(parent, panelColor, connInfo, kp, AppContext.getViewerPort(), AppContext.getViewerMode(), rjOptions))
                return false; 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        // 80 is kept for non-NodeConfig options; a NodeConfig gives its getPort value instead.
        int quality = 80;
        if (state instanceof NodeConfig)
            quality = ((NodeConfig)state).getPort(); 
        SecondDialog qualityDlg = new SecondDialog();
        try {
            if (!qualityDlg.show(parent, panelColor, connInfo, kp, quality, rlKeys, rlValues))
                return false; 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
        // Prepares the connect service before the final dialog opens.
        ConnectService.prepare();
        // Example: a secure callback on a port outside the second range gives false, as does any
        // port in the second range.
        boolean receiveBmp = !(NodeGuiSettings.inSecondRange(standardPort) || kp.isSecure());
        ConnectDialog lstOptsDlg = new ConnectDialog();
        lstOptsDlg.setSeamless(seamlessMode);
        lstOptsDlg.setStandalone(false);
        int vType = 13;
        // The final dialog's result becomes the result of the whole flow.
        return lstOptsDlg.show(rectLabel, dialogTitle, vType, parent, panelColor, connInfo, kp, state, state.getHost(), state.getName(), standardPort, receiveBmp, null);
    }

    /**
     * Returns true even when naming or starting the thread fails. The thread is non-daemon, so the
     * JVM stays up until the task ends.
     */
    public static boolean renderAsync(Component parent, Color panelColor, boolean triggeredByButton) {
        Thread t = new Thread(new RenderTask(parent, panelColor, triggeredByButton));
        try {
            t.setName(threadName);
        } catch (SecurityException securityException) {}
        try {
            t.setDaemon(false);
            t.start();
        } catch (IllegalThreadStateException|SecurityException illegalThreadStateException) {}
        return true;
    }

    /**
     * Accepts null, which removes the check in performRender.
     */
    public static void setHandler(CheckerFactory cc) {
        handler = cc;
    }

    public static CheckerFactory getHandler() {
        return handler;
    }

    /**
     * Null messages are dropped; others are logged with prefix 0.
     */
    private static void logWarning(String msg) {
        try {
            if (msg != null)
                DebugLog.log(strings[0] + msg); 
        } catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        } 
    }

    /**
     * Package-level entry that forwards to performRender unchanged.
     */
    static boolean renderScreen(Component parent, Color panelColor, boolean triggeredByButton, boolean seamlessMode) {
        return performRender(parent, panelColor, triggeredByButton, seamlessMode);
    }
}
