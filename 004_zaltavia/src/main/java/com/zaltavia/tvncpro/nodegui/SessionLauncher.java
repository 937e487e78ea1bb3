/*
 * Drives the steps that open a remote session for a tree entry. It resolves the current
 * TreeController from SessionRegistry, checks the chosen entry and its Settings, and prepares
 * SessionOptions. It then runs the entry through authentication, access confirmation, and
 * security, attribute and option checks before opening a ConnectionDialog. connectTo prepares and
 * selects an entry and then calls connect, connectAsync runs the sequence on a new thread through
 * LauncherTask, and connectNow is the package way into connect. Failures at several steps are
 * reported through ErrorReporter or MessageLog and end the sequence with false. All text comes
 * from static fields filled once by decode, and the only mutable field here is the static handler.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;
import com.zaltavia.tvncpro.records.ClientListener;

/**
 * Runs the connection sequence for the selected entry, either directly
 * or on a background thread.
 */
public final class SessionLauncher implements Action2, ClientListener
{
    /**
     * Looked up by fixed index: verifyAccess, reportSessionError, connect and logMessage read
     * indexes 0 through 17, so the array built in the static block must keep its 18 entries in
     * this order.
     */
    private static final String[] messages;
    private static final String dialogTitle;
    private static final String operationTag;
    /**
     * Handed unchanged to AttributeValidator.validate in connect.
     */
    private static final String[] attributeNames;
    private static final String sessionTag;
    /**
     * Paired with valueKeys as the key lists handed to OptionValidator.validate.
     */
    private static final String[] optionKeys;
    private static final String[] valueKeys;
    private static final String threadName;
    private static final String connectFailMessage;
    /**
     * Shown as a group by reportLoadError when a type-26 entry has neither a proxy index nor a
     * proxy entry.
     */
    private static final String[] errorKeys;
    private static final String sessionNotFoundMessage;
    private static final String targetMissingMessage;
    private static final String lookupFailMessage;
    private static final String noSessionMessage;
    /**
     * Stays null until setHandler is called; connect then goes on without confirmation for
     * RDP-range ports.
     */
    private static SessionHandler handler;
    private static final boolean debugEnabled = false;

    /**
     * Runs once when the class loads, so every text field is set before any static method can read
     * it.
     */
    static
    {
        noSessionMessage = decode("");
        threadName = decode("");
        dialogTitle = decode("");
        connectFailMessage = decode("");
        lookupFailMessage = decode("");
        sessionTag = decode("");
        sessionNotFoundMessage = decode("");
        targetMissingMessage = decode("");
        operationTag = decode("");
        messages = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
        };
        attributeNames = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };
        optionKeys = new String[] { decode(""), decode(""), decode(""), decode("") };
        valueKeys = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
        errorKeys = new String[] { decode(""), decode(""), decode("") };
        handler = null;
    }

    /** Reverses the XOR masking applied to the embedded strings. */
    private static String decode(String value)
    {
        // Each character is XORed with a mask chosen by its position modulo 5, cycling through
        // 105, 125, 120, 28 and 63. For example, index 7 gives 7 % 5 = 2 and mask 120. Because XOR
        // with the same mask undoes itself, running decode on its own output returns the input.
        char[] chars = value.toCharArray();

        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 5)
            {
                case 0:
                    mask = 105;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 28;
                    break;
                default:
                    mask = 63;
                    break;
            }

            chars[index] = (char) (chars[index] ^ mask);
        }

        // intern returns the pooled instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }

    /**
     * Only private construction is possible, and every method shown here is static.
     */
    private SessionLauncher()
    {
        // stateless
    }

    /** Asks the user to confirm; returns true unless the dialog was denied. */
    static boolean verifyAccess()
    {
        // messages[2] becomes the dialog heading and messages[0] its body, and messages[1] is
        // passed after the settings store.
        String header = messages[2];
        String body = messages[0];
        ConfirmDialog3 dialog = new ConfirmDialog3(
            null,
            SettingsStore.getInstance(),
            messages[1],
            header,
            body);

        // isDenied is read only after display(true) returns, and the dialog is disposed after the
        // answer has been taken.
        dialog.display(true);
        boolean allowed = !dialog.isDenied();
        dialog.dispose();
        return allowed;
    }

    /* ================================================================
     *  Private helpers
     * ================================================================ */

    /**
     * Shows the failure message that matches the type of the given settings.
     */
    private static void reportSessionError(Settings settings)
    {
        String detail;

        // Checks run in this order and the first matching type wins. EncodingTypeB and
        // EncodingTypeD choose between two messages by isAllowed or isActive, and any type not
        // listed falls through to messages[10].
        if (settings instanceof EncodingTypeA)
        {
            detail = messages[13];
        }
        else if (settings instanceof EncodingTypeB)
        {
            EncodingTypeB bSettings = (EncodingTypeB) settings;

            if (bSettings.isAllowed())
            {
                detail = messages[9];
            }
            else
            {
                detail = messages[12];
            }
        }
        else if (settings instanceof BooleanNode)
        {
            detail = messages[17];
        }
        else if (settings instanceof EncodingTypeD)
        {
            EncodingTypeD dSettings = (EncodingTypeD) settings;

            if (dSettings.isActive())
            {
                detail = messages[15];
            }
            else
            {
                detail = messages[16];
            }
        }
        else if (settings instanceof ChatSession)
        {
            detail = messages[11];
        }
        else if (settings instanceof ArrayNode || settings instanceof EncodingTypeG
                 || settings instanceof EncodingTypeH)
        {
            detail = messages[14];
        }
        else
        {
            detail = messages[10];
        }

        ErrorReporter.showMessage(detail);
    }

    /** Shows the error lines used when no proxy entry is available. */
    private static void reportLoadError()
    {
        ErrorReporter.showMessages(errorKeys);
    }

    /**
     * Starts the connection sequence on a background thread.
     * Always returns true.
     */
    public static boolean connectAsync(Component component, Color color, boolean flag)
    {
        // The caller gets true at once and cannot see whether the connection sequence on the new
        // thread succeeds.
        Thread t = new Thread(new LauncherTask(component, color, flag));

        try
        {
            // A SecurityException from naming is ignored so the thread can still be started.
            t.setName(threadName);
        }
        catch (SecurityException e)
        {
        }

        try
        {
            // A non-daemon thread keeps the JVM running until the connection sequence ends.
            t.setDaemon(false);
            t.start();
        }
        catch (IllegalThreadStateException e)
        {
        }
        catch (SecurityException e)
        {
        }

        return true;
    }

    /**
     * Resolves or creates the entry for the given host and port, selects it
     * and runs the connection sequence.
     */
    public static boolean connectTo(
        Component component,
        Color color,
        TreeNode existingEntry,
        String host,
        String fallbackHost,
        int port,
        boolean isListener,
        boolean validateAddress)
    {
        // With no current TreeController no entry can be resolved, so the call ends with code
        // -2300, the same code connect uses for this case.
        TreeController context = SessionRegistry.current();

        if (context == null)
        {
            ErrorReporter.showError(-2300, noSessionMessage);
            return false;
        }

        TreeNode connectionEntry = null;

        // With validateAddress, the entry is first added from fallbackHost, host and port, then
        // looked up by fallbackHost and port. Otherwise a given existingEntry is used as is, and
        // only a null one triggers the lookup.
        if (validateAddress)
        {
            if (!context.addEntry(fallbackHost, host, port))
            {
                ErrorReporter.showError(-2303, lookupFailMessage);
                return false;
            }

            connectionEntry = context.findEntry(fallbackHost, port);
        }
        else
        {
            connectionEntry = (existingEntry != null) ? existingEntry : context.findEntry(fallbackHost, port);
        }

        if (connectionEntry == null)
        {
            ErrorReporter.showError(-2304, targetMissingMessage);
            return false;
        }

        Settings settings = connectionEntry.getSettings();

        // The entry's settings are marked as neither modified nor temporary, and the global
        // defaults are applied when AppContext has them; a null Settings skips this step.
        if (settings != null)
        {
            settings.setModified(false);
            settings.setTemporary(false);

            if (AppContext.defaultSettings != null)
            {
                settings.applyDefaults(AppContext.defaultSettings);
            }
        }

        // connect takes no entry argument and works from the context's state, so the selection
        // must succeed before it runs.
        if (!context.selectEntry(connectionEntry))
        {
            ErrorReporter.showError(-2305, connectFailMessage);
            return false;
        }

        // isListener becomes connect's inline flag, and the reconnect flag is always true on this
        // path.
        return connect(component, color, isListener, true);
    }

    /**
     * flag sets the inline option and is passed on to connectAsync for proxy retries; flag1
     * becomes the dialog's reconnect setting.
     */
    private static boolean connect(Component component, Color color, boolean flag, boolean flag1)
    {
        CommandDispatcher.dispatch(messages[4]);

        TreeController context = SessionRegistry.current();

        if (context == null)
        {
            ErrorReporter.showError(-2300, noSessionMessage);
            return false;
        }

        // A selected entry is required only when the context has no active session.
        if (context.getActiveSession() == null)
        {
            TreeNode entry = context.getSelectedEntry();

            if (entry == null)
            {
                MessageLog.error(messages[3]);
                return false;
            }
        }

        // The entry that is actually connected is the one EntryRegistry.select(8) returns, which
        // need not be the selected entry; a null result ends the call without a message.
        TreeNode defaultEntry = EntryRegistry.select(8);

        if (defaultEntry == null)
        {
            return false;
        }

        Settings settings = defaultEntry.getSettings();

        if (settings == null)
        {
            ErrorReporter.showError(-2301, sessionNotFoundMessage);
            return false;
        }

        String host = settings.getHost();
        int portNumber = settings.getPort();

        // History is written before the usability check, so attempts that fail later are still
        // recorded and saved.
        if (AppContext.history != null)
        {
            AppContext.history.add(settings.getName(), host, portNumber);
            AppContext.history.save();
        }

        NetworkInfo.refresh();

        int fallbackPort = AppContext.fallbackPort;

        // Create the connection cache on first use
        if (AppContext.connectionCache == null)
        {
            AppContext.connectionCache = new ConnectionCache();

            if (AppContext.connectionCache == null)
            {
                return false;
            }
        }

        // An unusable entry gets a message matched to its settings type from reportSessionError.
        if (!defaultEntry.isUsable())
        {
            reportSessionError(settings);
            return false;
        }

        int sessionTypeTag = defaultEntry.getType();

        // For type tag 26, any proxy index other than -1 lets the sequence go on. With -1, the
        // entry's proxy entry is selected and a new background run starts for it, while this call
        // returns false even though a connection may follow.
        if (sessionTypeTag == 26)
        {
            if (settings.getProxyIndex() != -1)
            {
                // good to go
            }
            else
            {
                TreeNode proxyEntry = defaultEntry.getProxyEntry();

                if (null != proxyEntry)
                {
                    context.selectEntry(proxyEntry);
                    connectAsync(component, color, flag);
                    return false;
                }
                else
                {
                    reportLoadError();
                    return false;
                }
            }
        }

        // Ports in the RDP range need the handler's confirmation, and a false answer stops the
        // sequence.
        boolean isRdpSession = FieldsHolderPlaceholder.isInRdpRange(portNumber);

        if (isRdpSession)
        {
            try
            {
                if (!handler.confirm())
                {
                    return false;
                }
            }
            catch (NullPointerException e)
            {
                // continue without confirmation
            }
        }

        // Only DesktopSession and TunnelSession keep their own options; for any other Settings
        // type a new options object is built on each call and not stored.
        SessionOptions sessionOptions = null;

        if (settings instanceof DesktopSession)
        {
            DesktopSession desktopSession = (DesktopSession) settings;
            sessionOptions = desktopSession.getOptions();
        }
        else if (settings instanceof TunnelSession)
        {
            TunnelSession tunnelSession = (TunnelSession) settings;
            sessionOptions = tunnelSession.getOptions();
        }

        if (sessionOptions == null)
        {
            // Options come from the global defaults when they are set, or else from a new
            // SessionOptions. They are stored back on the session type so later runs reuse them.
            if (AppContext.defaultOptions != null)
            {
                sessionOptions = (SessionOptions) AppContext.defaultOptions.clone();
            }
            else
            {
                sessionOptions = new SessionOptions();
            }

            sessionOptions.setInline(flag);
            sessionOptions.setTitle(AppContext.getDisplayName());

            if (settings instanceof DesktopSession)
            {
                ((DesktopSession) settings).setOptions(sessionOptions);
            }
            else if (settings instanceof TunnelSession)
            {
                ((TunnelSession) settings).setOptions(sessionOptions);
            }
        }
        else
        {
            sessionOptions.setInline(flag);
        }

        // When AppContext has no display name the entry's toString is used, and this title
        // replaces the one set on new options above.
        String displayName = AppContext.getDisplayName();

        if (displayName == null)
        {
            displayName = defaultEntry.toString();
        }

        sessionOptions.setTitle(displayName);
        logMessage(messages[5] + displayName + "");
        CommandDispatcher.dispatch(messages[7]);

        // Authentication, access confirmation for entries that need it, and the security check run
        // in this order, and a false from any of them ends the sequence.
        if (!SessionAuthenticator.authenticate(component, color, context, defaultEntry))
        {
            return false;
        }

        if (defaultEntry.needsConfirmation() && !verifyAccess())
        {
            return false;
        }

        if (!SecurityChecker.check(component, color, context, defaultEntry, true))
        {
            return false;
        }

        // When the security checker reports the connection as handled, messages[6] is dispatched
        // and the attribute and option checks and the dialog are skipped with a true result.
        if (SecurityChecker.isHandled())
        {
            CommandDispatcher.dispatch(messages[6]);
            return true;
        }
        else
        {
            AttributeValidator attributeValidator = new AttributeValidator();

            if (!attributeValidator.validate(component, color, context, defaultEntry, AppContext.getAttributeRules(),
                                            AppContext.getOptionRules(), attributeNames))
            {
                return false;
            }

            // OptionValidator gets 3389 unless settings is a DesktopSession with its own RDP port.
            int rdpPort = 3389;

            if (settings instanceof DesktopSession)
            {
                DesktopSession desktopSession = (DesktopSession) settings;
                rdpPort = desktopSession.getRdpPort();
            }

            OptionValidator optionValidator = new OptionValidator();

            if (!optionValidator.validate(component, color, context, defaultEntry, rdpPort, optionKeys, valueKeys))
            {
                return false;
            }

            // the dialog flag is cleared for RDP ports and for direct entries
            boolean skipListenerCheck = FieldsHolderPlaceholder.isInRdpRange(portNumber) || defaultEntry.isDirect();
            // showDialog is true only for ports outside the RDP range on entries that are not
            // direct.
            boolean showDialog = !skipListenerCheck;
            ConnectionDialog connectionDialog = new ConnectionDialog();
            connectionDialog.setReconnect(flag1);
            // The dialog is non-modal, and connect returns true only when open returns true.
            connectionDialog.setModal(false);

            if (connectionDialog.open(operationTag, sessionTag, 8, component, color, context,
                                       defaultEntry, settings, settings.getName(), settings.getHost(), portNumber, showDialog, null))
            {
                return true;
            }
        }

        return false;
    }

    /* ================================================================
     *  Handler management
     * ================================================================ */

    public static void setHandler(SessionHandler sessionhandler)
    {
        // Replaces the shared handler for all callers; passing null lets RDP-range connections go
        // on without a confirmation prompt.
        handler = sessionhandler;
    }

    public static SessionHandler getHandler()
    {
        return handler;
    }

    /* ================================================================
     *  Logging helpers
     * ================================================================ */

    private static void logMessage(String message)
    {
        // Null messages are dropped, and others are logged with the messages[8] prefix.
        if (message != null)
        {
            DebugLog.log(messages[8] + message);
        }
    }

    /** Runs the connection sequence; used by the background task. */
    static boolean connectNow(Component component, Color color, boolean flag, boolean flag1)
    {
        // Keeps connect private while letting package code run it with both flags passed through
        // unchanged.
        return connect(component, color, flag, flag1);
    }
}
