/*
 * Runs a gated setup flow for the current session's connection entry and, if every check passes,
 * shows a dialog whose position is restored from and handed back to a DialogState. runSetup checks
 * the shared connection cache in AppContext, creating it if absent, and then a schedule check. It
 * then resolves the current controller and its entry, authenticates, and validates before building
 * the frame; each failure reports through ErrorReporter or MessageLog and returns false.
 * startInBackground runs the flow on a new non-daemon thread through LaunchTask, gated by the
 * optional static handler, while launch runs it on the caller's thread. Static state holds the
 * label arrays filled once in the static initializer, plus the installed and scheduled flags
 * written by checkSchedule.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.jni.install.WindowsSchedule;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JFrame;

/**
 * Has only static members; the private constructor keeps it from being instantiated, so all state
 * is shared across every caller in the JVM.
 */
public final class SetupLauncher
implements Action2 {
    private final static String unusedText;
    private final static String errorText;
    private final static String noticeText;
    private final static String titleText;
    private final static String threadName;
    /**
     * Handed to AttributeValidator as its label set during runSetup.
     */
    private static final String[] rjLabels;
    /**
     * Handed to OptionValidator, which runSetup calls only when the settings carry a valid port.
     */
    private static final String[] rlLabels;
    /**
     * Reported together with code -3180 when checkSchedule fails.
     */
    private static final String[] licenseErrorLabels;
    /**
     * Passed to ErrorReporter.reportMissing when checkEnvironment rejects the connection cache.
     */
    private static final String[] envErrorLabels;
    /**
     * Written by checkSchedule from connectionCache.isAvailable(); when false, the schedule check
     * is skipped entirely.
     */
    private static boolean installed;
    /**
     * Reset to false at the start of each checkSchedule call and set to true only on a true
     * return, so it mirrors that method's last result.
     */
    private static boolean scheduled;
    /**
     * Stays null until setHandler is called; while it is null, startInBackground starts the flow
     * without a connection check.
     */
    private static SessionHandler handler;
    private final static boolean debugFlag;
    /**
     * Indices in use are 0 for the debug-log prefix, 1 for the title prefix, 2 and 3 for
     * missing-entry and missing-settings messages, 4 for the unsaved-position debug message, and 5
     * to 10 for logFailure, so the array needs at least 11 slots.
     */
    private static final String[] strings;

    static {
        debugFlag = false;
        titleText = SetupLauncher.decode("");
        errorText = SetupLauncher.decode("");
        noticeText = SetupLauncher.decode("");
        threadName = SetupLauncher.decode("");
        unusedText = SetupLauncher.decode("");
        String[] stringArray = new String[11];
        stringArray[0] = SetupLauncher.decode("");
        stringArray[1] = SetupLauncher.decode("");
        stringArray[2] = SetupLauncher.decode("");
        stringArray[3] = SetupLauncher.decode("");
        stringArray[4] = SetupLauncher.decode("");
        stringArray[5] = SetupLauncher.decode("");
        stringArray[6] = SetupLauncher.decode("");
        stringArray[7] = SetupLauncher.decode("");
        stringArray[8] = SetupLauncher.decode("");
        stringArray[9] = SetupLauncher.decode("");
        stringArray[10] = SetupLauncher.decode("");
        strings = stringArray;
        String[] stringArray7 = new String[5];
        stringArray7[0] = SetupLauncher.decode("");
        stringArray7[1] = SetupLauncher.decode("");
        stringArray7[2] = SetupLauncher.decode("");
        stringArray7[3] = SetupLauncher.decode("");
        stringArray7[4] = SetupLauncher.decode("");
        rjLabels = stringArray7;
        String[] stringArray8 = new String[4];
        stringArray8[0] = SetupLauncher.decode("");
        stringArray8[1] = SetupLauncher.decode("");
        stringArray8[2] = SetupLauncher.decode("");
        stringArray8[3] = SetupLauncher.decode("");
        rlLabels = stringArray8;
        String[] stringArray9 = new String[8];
        stringArray9[0] = SetupLauncher.decode("");
        stringArray9[1] = SetupLauncher.decode("");
        stringArray9[2] = SetupLauncher.decode("");
        stringArray9[3] = SetupLauncher.decode("");
        stringArray9[4] = SetupLauncher.decode("");
        stringArray9[5] = SetupLauncher.decode("");
        stringArray9[6] = SetupLauncher.decode("");
        stringArray9[7] = SetupLauncher.decode("");
        licenseErrorLabels = stringArray9;
        String[] stringArray10 = new String[10];
        stringArray10[0] = SetupLauncher.decode("");
        stringArray10[1] = SetupLauncher.decode("");
        stringArray10[2] = SetupLauncher.decode("");
        stringArray10[3] = SetupLauncher.decode("");
        stringArray10[4] = SetupLauncher.decode("");
        stringArray10[5] = SetupLauncher.decode("");
        stringArray10[6] = SetupLauncher.decode("");
        stringArray10[7] = SetupLauncher.decode("");
        stringArray10[8] = SetupLauncher.decode("");
        stringArray10[9] = SetupLauncher.decode("");
        envErrorLabels = stringArray10;
        installed = false;
        scheduled = false;
        handler = null;
    }

    /**
     * Private, so the class cannot be instantiated and is used only through its static methods.
     */
    private SetupLauncher() {
    }

    // Each character is XORed with a five-value repeating key.
    private static String decode(String encoded) {
        // The key depends only on the index modulo 5, so indexes 0 and 5 use the same value;
        // because XOR is its own inverse, passing the output back in restores the input, and
        // interning makes equal results share one instance.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * The flag argument comes from DebugLog.isEnabled() in runSetup and is passed straight to
     * WindowsSchedule.check.
     */
    private static boolean checkSchedule(boolean bl) {
        try {
            // Creates the shared cache on first use so the calls below do not start from null;
            // other methods see this same instance through AppContext.
            if (AppContext.connectionCache == null) {
                AppContext.connectionCache = new ConnectionCache();
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (AppContext.connectionCache != null) {
                installed = AppContext.connectionCache.isAvailable();
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            // Cleared before any check, so an early false return leaves scheduled false rather
            // than keeping a value from an earlier call.
            scheduled = false;
            // When the cache is not available, the schedule check is skipped and the method
            // returns true.
            if (installed) {
                if (!WindowsSchedule.check(bl)) {
                    return false;
                }
            }
            scheduled = true;
            return true;
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
    }

    /**
     * Accepts only entries whose type is 6; a null entry throws inside the try and is mapped to
     * false instead of propagating.
     */
    public static boolean isReady(TreeNode connectionEntry) {
        try {
            if (connectionEntry.getType() != 6) {
                return false;
            }
            return true;
        }
        catch (NullPointerException nullPointerException) {
            return false;
        }
    }

    /**
     * Chooses a message by the runtime class of settings. With ErrorReporter.mode 0, the first
     * matching class wins, for example EncodingTypeD reports strings[5]. With any other mode,
     * every branch falls through to strings[6], except EncodingTypeB, which returns without
     * reporting.
     */
    private static void logFailure(Settings settings) {
        int s = ErrorReporter.mode;
        String string;
        report: {
            if (settings instanceof EncodingTypeA) {
                string = strings[10];
                if (s == 0) break report;
            }
            if (settings instanceof EncodingTypeB) {
                // A supported EncodingTypeB produces no report at all, in any mode.
                if (((EncodingTypeB)settings).isSupported()) {
                    return;
                }
                string = strings[9];
                if (s == 0) break report;
                return;
            }
            if (settings instanceof EncodingTypeD) {
                string = strings[5];
                if (s == 0) break report;
            }
            if (settings instanceof ChatSession) {
                string = strings[8];
                if (s == 0) break report;
            }
            if (settings instanceof ArrayNode || settings instanceof EncodingTypeG || settings instanceof EncodingTypeH) {
                string = strings[7];
                if (s == 0) break report;
            }
            string = strings[6];
        }
        ErrorReporter.report(string);
    }

    private static void logNotice() {
        ErrorReporter.report(noticeText);
    }

    /**
     * An online cache is accepted at once; otherwise it must be available, not busy, free of
     * errors and not expired, and the first failing check returns false.
     */
    private static boolean checkEnvironment() {
        try {
            if (AppContext.connectionCache == null) {
                AppContext.connectionCache = new ConnectionCache();
                if (AppContext.connectionCache == null) {
                    return false;
                }
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (AppContext.connectionCache.isOnline()) {
                return true;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (!AppContext.connectionCache.isAvailable()) {
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (AppContext.connectionCache.isBusy()) {
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (AppContext.connectionCache.hasError()) {
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (AppContext.connectionCache.isExpired()) {
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        return true;
    }

    /**
     * Each gate runs in a fixed order, and any failure returns false before a dialog is built.
     * Environment and schedule checks come first, then the controller, entry and settings lookups,
     * readiness, lock, authentication and security checks, attribute and option validation, and
     * finally the dialog.
     */
    private static boolean runSetup(Component component, Color color) {
        try {
            if (!SetupLauncher.checkEnvironment()) {
                ErrorReporter.reportMissing(envErrorLabels);
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (!SetupLauncher.checkSchedule(DebugLog.isEnabled())) {
                // Uses error code -3180, distinct from the -3181 and -3182 codes used below for a
                // missing controller and missing settings.
                ErrorReporter.reportCode(-3180, licenseErrorLabels);
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        TreeController appContext2 = SessionRegistry.current();
        try {
            if (appContext2 == null) {
                ErrorReporter.reportError(-3181, errorText);
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        // The primary entry is preferred; getFallbackEntry is consulted only when it is null, and
        // a message is logged only if both are null.
        TreeNode connectionEntry = appContext2.getEntry();
        try {
            if (connectionEntry == null) {
                connectionEntry = appContext2.getFallbackEntry();
                if (connectionEntry == null) {
                    MessageLog.addMessage(strings[2]);
                    return false;
                }
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        Settings settings = connectionEntry.getSettings();
        try {
            if (settings == null) {
                ErrorReporter.reportError(-3182, strings[3]);
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            // Readiness is tested before the lock check, so a locked entry of the wrong type is
            // reported through logFailure rather than through the notice.
            if (!SetupLauncher.isReady(connectionEntry)) {
                SetupLauncher.logFailure(settings);
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (connectionEntry.isLocked()) {
                SetupLauncher.logNotice();
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (!SessionAuthenticator.authenticate(component, color, appContext2, connectionEntry)) {
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (!SecurityChecker.check(component, color, appContext2, connectionEntry, true)) {
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            // Once the security checker reports cleared, the flow returns true here and skips
            // attribute validation, option validation and the dialog.
            if (SecurityChecker.isCleared()) {
                return true;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        AttributeValidator attributeValidator = new AttributeValidator();
        try {
            if (!attributeValidator.validate(component, color, appContext2, connectionEntry, AppContext.getUserOptions(), AppContext.getDefaults(), rjLabels)) {
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        // Label and port are read from settings up front: the label becomes the dialog title
        // suffix, and the port decides whether OptionValidator runs.
        String string = settings.getLabel();
        int n = settings.getPortNumber();
        if (PortSettings.isValidPort(n)) {
            OptionValidator optionValidator = new OptionValidator();
            try {
                if (!optionValidator.validate(component, color, appContext2, connectionEntry, n, rlLabels, null)) {
                    return false;
                }
            }
            catch (NullPointerException nullPointerException) {
                throw nullPointerException;
            }
        }
        DialogState dialogState = new DialogState();
        // loadState's result decides whether a stored position is applied; when it is false, the
        // frame keeps its own default placement.
        boolean bl2 = dialogState.loadState();
        // The component is cast to JFrame, so passing any other Component type throws
        // ClassCastException here.
        Frame frame = new Frame((JFrame)component, color);
        try {
            if (bl2) {
                frame.setX(dialogState.getX());
                frame.setY(dialogState.getY());
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        try {
            if (string != null && string.length() > 0) {
                // The title is strings[1] followed by the label, and it is set only for a
                // non-empty label; null or empty labels leave the default title.
                frame.setTitle(String.valueOf(strings[1]).concat(String.valueOf(string)));
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        frame.pack();
        try {
            // A cancelled frame returns false before its position is copied back, so dialogState
            // keeps the position it had before.
            if (frame.isCancelled()) {
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        // Copies the frame's final position into dialogState, so the next loadState can restore
        // it.
        dialogState.setX(frame.getX());
        dialogState.setY(frame.getY());
        try {
            // Logs a debug note only when debugging is on and the position was not saved.
            if (!dialogState.isPositionSaved() && DebugLog.isEnabled()) {
                SetupLauncher.logMessage(strings[4]);
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
        // Once every gate has passed, the outcome rests only on whether the user confirmed the
        // frame.
        return frame.isConfirmed();
    }

    /**
     * Returns false only when a handler is set and reports itself disconnected; every other case,
     * including a thread that failed to start, returns true.
     */
    public static boolean startInBackground(Component component, Color color) {
        try {
            if (!handler.isConnected()) {
                return false;
            }
        }
        catch (NullPointerException nullPointerException) {
            // no handler set: start anyway
        }
        Thread thread = new Thread(new LaunchTask(component, color));
        try {
            // A SecurityException from renaming is ignored, so the thread keeps its default name
            // and still starts.
            thread.setName(threadName);
        }
        catch (SecurityException securityException) {
        }
        try {
            // As a non-daemon thread, it keeps the JVM alive until the setup flow finishes.
            thread.setDaemon(false);
            thread.start();
        }
        catch (IllegalThreadStateException illegalThreadStateException) {
        }
        catch (SecurityException securityException) {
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
     * Skips null input; otherwise the message is sent to DebugLog prefixed with strings[0].
     */
    private static void logMessage(String string) {
        try {
            if (string != null) {
                DebugLog.log(String.valueOf((Object)strings[0]).concat(String.valueOf((Object)string)));
            }
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
    }

    /**
     * Runs runSetup on the caller's thread and returns its result directly, unlike
     * startInBackground, which does not wait for the outcome.
     */
    static boolean launch(Component component, Color color) {
        return SetupLauncher.runSetup(component, color);
    }
}
