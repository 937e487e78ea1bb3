/*
 * Runs the connection sequence for the tree entry in registry slot 13 of the current
 * TreeController. It goes from a history record through authentication, optional confirmation,
 * security, attribute and option checks to a ConnectionDialog. connect delegates to
 * performConnect, and startInBackground runs a ConnectTask on a new thread; a type-26 entry
 * without a connection index is handed to that thread after its fallback entry is selected. A
 * static SessionHandler set through setHandler can stop connections to ports in the RDP range.
 * User-facing texts come from static tables that decode fills once, when the class is initialised.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.ClientListener;
import java.awt.Color;
import java.awt.Component;

/**
 * Every member is static, and the private constructor keeps the class from being instantiated.
 */
public final class RemoteSessionLauncher implements Action2, ClientListener {
    private static final boolean debugEnabled = false;
    private static final String tooltipText = decode("");
    private static final String errorMessage = decode("");
    private static final String errorDetail = decode("");
    /**
     * Handed to AttributeValidator.validate together with the default encoding and attributes.
     */
    private static final String[] encodingNames = new String[]{decode(""), decode(""), decode(""), decode(""), decode("")};
    /**
     * optionNames and keyNames are both handed to OptionValidator.validate.
     */
    private static final String[] optionNames = new String[]{decode(""), decode(""), decode(""), decode("")};
    private static final String[] keyNames = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
    /**
     * Shown as a group by reportActions whenever the entry has no connection index.
     */
    private static final String[] actionNames = new String[]{decode(""), decode(""), decode("")};
    private static final String titleText = decode("");
    private static final String subtitleText = decode("");
    private static final String threadName = decode("");
    /**
     * Stays null until setHandler is called; it is consulted only for ports in the RDP range.
     */
    private static SessionHandler handler = null;
    /**
     * Each index from 0 to 15 is read by exactly one place below, so reordering entries changes
     * which text a step dispatches or shows.
     */
    private static final String[] strings = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};

    private RemoteSessionLauncher() {
    }

    // Each char is XORed with a key that cycles through five values.
    private static String decode(String text) {
        // toCharArray works on its own array, so the argument string is left unchanged. Because
        // XOR is its own inverse, running the output through again restores the input. For
        // example, index 7 falls in case 2 (7 % 5) and uses key 50.
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the canonical instance, so equal results share one String object.
        return new String(chars).intern();
    }

    /**
     * Returns true only if the dialog was not cancelled; the dialog is closed on both outcomes.
     */
    static boolean verifyStatus() {
        String title = strings[2];
        String message = strings[1];
        ConfirmDialog3 dialog = new ConfirmDialog3(null, SettingsStore.getDefault(), strings[0], title, message);
        dialog.display(true);
        // The outcome is read before close so it reflects the user's choice.
        boolean confirmed = !dialog.isCancelled();
        dialog.close();
        return confirmed;
    }

    /**
     * The instanceof tests run top to bottom, so the first matching type picks the message. For
     * example, an EncodingTypeB reports strings[7] when extended and strings[4] otherwise.
     */
    private static void reportObjectType(Settings settings) {
        String property;
        if (settings instanceof EncodingTypeA) {
            property = strings[5];
        } else if (settings instanceof EncodingTypeB) {
            property = ((EncodingTypeB)settings).isExtended() ? strings[7] : strings[4];
        } else if (settings instanceof BooleanNode) {
            property = strings[3];
        } else if (settings instanceof EncodingTypeD) {
            property = ((EncodingTypeD)settings).isEnhanced() ? strings[7] : strings[10];
        } else if (settings instanceof ChatSession) {
            property = strings[6];
        } else {
            property = (settings instanceof ArrayNode || settings instanceof EncodingTypeG || settings instanceof EncodingTypeH) ? strings[9] : strings[8];
        }

        ErrorReporter.showMessage(property);
    }

    private static void reportActions() {
        ErrorReporter.showMessages(actionNames);
    }

    /**
     * Returns false at the first step that fails or is declined. It returns true once
     * SecurityChecker reports completion; otherwise it returns whatever the dialog's open call
     * returns.
     */
    private static boolean performConnect(Component parentComponent, Color tintColor, boolean encryptedChannel, boolean modalConnection) {
        // The flags are read once here, and later branches use this snapshot.
        int flags = ErrorReporter.flags;
        CommandDispatcher.dispatch(strings[13]);
        TreeController appContext = SessionRegistry.current();
        if (appContext == null) {
            ErrorReporter.showError(-2320, errorMessage);
            return false;
        }

        // At least one of the two selection kinds must be present before slot 13 is read.
        if (appContext.getSelection() == null && appContext.getSelectedEntry() == null) {
            MessageLog.warn(strings[15]);
            return false;
        }

        TreeNode connectionEntry = EntryRegistry.getEntry(13);
        if (connectionEntry == null) {
            return false;
        }

        Settings settings = connectionEntry.getSettings();
        if (settings == null) {
            ErrorReporter.showError(-2321, errorDetail);
            return false;
        }

        String host = settings.getHost();
        int port = settings.getPort();
        // History is written before any validation, so an attempt that fails later is still
        // recorded.
        if (AppContext.history != null) {
            AppContext.history.add(settings.getName(), host, port);
            AppContext.history.save();
        }

        NetworkInfo.getPrimaryHostAddress();
        int currentConnectionCount = AppContext.connectionCount;
        if (AppContext.connectionCache == null) {
            AppContext.connectionCache = new ConnectionCache();
            if (AppContext.connectionCache == null) {
                return false;
            }
        }

        int connectionIndex = settings.getConnectionIndex();
        // An index of -1 always ends in false. For example, with a type-26 entry, a fallback and
        // flags of 0, the fallback is selected, the background thread is started and false is
        // returned without showing the action list.
        if (connectionIndex == -1) {
            if (connectionEntry.getType() == 26) {
                TreeNode fallbackEntry = connectionEntry.getFallbackEntry();
                if (null != fallbackEntry) {
                    appContext.selectEntry(fallbackEntry);
                    startInBackground(parentComponent, tintColor, encryptedChannel);
                    if (flags != 0) {
                        reportActions();
                    }
                } else {
                    reportActions();
                }

                if (flags == 0) {
                    return false;
                }
            }

            reportActions();
            return false;
        }

        // A handler that refuses stops the attempt here.
        if (PortSettings.isInRdpRange(port)) {
            try {
                if (!handler.allowConnection()) {
                    return false;
                }
            } catch (NullPointerException ignored) {
                // without a handler the connection goes ahead
            }
        }

        // A TunnelSession with settings of its own keeps them; only otherwise are settings
        // prepared and attached to the session below.
        TunnelSettings tunnelSettings = null;
        if (settings instanceof TunnelSession) {
            tunnelSettings = ((TunnelSession)settings).getTunnelSettings();
        }

        boolean attached = false;
        if (tunnelSettings == null) {
            if (AppContext.defaultTunnelSettings == null && flags == 0) {
                tunnelSettings = new TunnelSettings();
            } else {
                tunnelSettings = (TunnelSettings) AppContext.defaultTunnelSettings.clone();
            }

            tunnelSettings.setEncrypted(encryptedChannel);
            if (settings instanceof TunnelSession) {
                tunnelSettings.setTarget(((TunnelSession)settings).getTunnelTarget());
                ((TunnelSession)settings).setTunnelSettings(tunnelSettings);
                if (flags != 0) {
                    attached = false;
                } else {
                    attached = true;
                }
            } else {
                attached = true;
            }
        }

        if (!attached) {
            tunnelSettings.setEncrypted(encryptedChannel);
            if (settings instanceof TunnelSession) {
                tunnelSettings.setTarget(((TunnelSession)settings).getTunnelTarget());
            }
        }

        // Dispatched before authentication, while the strings[13] command is dispatched at the
        // start of the method.
        CommandDispatcher.dispatch(strings[12]);
        if (!SessionAuthenticator.authenticate(parentComponent, tintColor, appContext, connectionEntry)) {
            return false;
        }

        // The confirmation dialog appears only for entries that require it.
        if (connectionEntry.requiresConfirmation() && !verifyStatus()) {
            return false;
        }

        if (!SecurityChecker.check(parentComponent, tintColor, appContext, connectionEntry, true)) {
            return false;
        }

        // A completed security check dispatches strings[14] and finishes early, skipping the
        // validators and the dialog.
        if (SecurityChecker.isComplete()) {
            CommandDispatcher.dispatch(strings[14]);
            return true;
        }

        AttributeValidator attributeValidator = new AttributeValidator();
        if (!attributeValidator.validate(parentComponent, tintColor, appContext, connectionEntry, AppContext.getDefaultEncoding(), AppContext.getDefaultAttributes(), encodingNames)) {
            return false;
        }

        // Defaults to 80 unless a TunnelSession supplies its tunnel port, which then goes to
        // OptionValidator.
        int validationResult = 80;
        if (settings instanceof TunnelSession) {
            validationResult = ((TunnelSession)settings).getTunnelPort();
        }

        OptionValidator optionValidator = new OptionValidator();
        if (!optionValidator.validate(parentComponent, tintColor, appContext, connectionEntry, validationResult, optionNames, keyNames)) {
            return false;
        }

        AppletSupport.prepare();
        // plainConnection is true only when the port is outside the RDP range and the entry does
        // not use RDP.
        boolean isRdpConnection = PortSettings.isInRdpRange(port) || connectionEntry.usesRdp();
        boolean plainConnection = isRdpConnection == false;
        ConnectionDialog dialog = new ConnectionDialog();
        dialog.setModalConnection(modalConnection);
        dialog.setReconnect(false);
        // The dialog is never set to reconnect, and it receives the host from settings again
        // rather than the earlier local copy.
        return dialog.open(titleText, subtitleText, 13, parentComponent, tintColor, appContext, connectionEntry, settings, settings.getName(), settings.getHost(), port, plainConnection, null);
    }

    /**
     * Returns true in every case, even when naming or starting the thread threw and the exception
     * was ignored.
     */
    public static boolean startInBackground(Component parentComponent, Color tintColor, boolean encryptedChannel) {
        Thread connectionThread = new Thread(new ConnectTask(parentComponent, tintColor, encryptedChannel));

        try {
            // A refused name is ignored so the thread can still start.
            connectionThread.setName(threadName);
        } catch (SecurityException ignored) {
        }

        try {
            // A non-daemon thread keeps the JVM running until the connection task ends.
            connectionThread.setDaemon(false);
            connectionThread.start();
        } catch (IllegalThreadStateException ignored) {
        } catch (SecurityException ignored) {
        }

        return true;
    }

    public static void setHandler(SessionHandler sessionHandler) {
        handler = sessionHandler;
    }

    public static SessionHandler getHandler() {
        return handler;
    }

    /**
     * Null messages are dropped; other messages get the strings[11] prefix.
     */
    private static void logMessage(String message) {
        if (message != null) {
            DebugLog.log(strings[11] + message);
        }

    }

    /**
     * Package-level entry point that passes its arguments to performConnect unchanged.
     */
    static boolean connect(Component parentComponent, Color tintColor, boolean encryptedChannel, boolean modalConnection) {
        return performConnect(parentComponent, tintColor, encryptedChannel, modalConnection);
    }
}
