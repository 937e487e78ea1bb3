/*
 * Decides whether the agent setup may start on the node picked in the node tree, and collects the
 * user's choices for it through a chain of dialogs. runChecks checks, in order, the licence, the
 * Windows scheduling library, the tree controller, the selected node and its type, and whether the
 * node can connect. It then runs the build and profile steps, shows the logon prompt, shows a
 * colour prompt for some ports, and ends with a final prompt whose choices are saved as
 * preferences. runAsync asks the shared SessionStatus checker before it starts a CheckTask thread.
 * The class keeps static state: the licence flags, the checker, and the platform detector it
 * creates lazily in AppContext.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.jni.install.WindowsSchedule;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JFrame;

/**
 * Holds only static members; the private constructor stops it from being instantiated.
 */
public final class LicenseGate implements ErrorCodes
{
    private static final boolean enabled = false;
    private static final String titleText = "Agent Setup";
    private static final String threadName = "Agent setup check";
    private static final String errorText = "The node tree is not available.";
    private static final String[] messagesA = {
        "Log on",
        "User name:",
        "Domain:",
        "Password:",
        "Log on to the remote node"
    };
    private static final String[] messagesB = {
        "Colours",
        "256 colours",
        "65536 colours",
        "Full colour"
    };
    private static final String[] messagesC = {
        "The agent setup cannot be scheduled on this computer.",
        "The console schedules the agent setup on the",
        "remote host through the Windows installation",
        "library, which is not available here",
        "or refused the request.",
        "Check that the console runs on Windows",
        "with its installation library,",
        "and try again."
    };
    private static final String[] messagesD = {
        "This function needs a licensed copy of iManager.",
        "The licence of this console is missing,",
        "expired, disabled or blocked.",
        "",
        "Enter a valid licence key when the",
        "console starts, or ask your",
        "administrator for a licence key.",
        "",
        "The agent setup was not started.",
        ""
    };
    private static final String warningText = "Warning";
    private static final String errorTextAlt = "The node is not available for the agent setup.";
    /**
     * Set from the detector's isLicensed result each time isScheduleAllowed runs.
     */
    private static boolean licensed = false;
    /**
     * Reset to false at the start of each schedule check and set true only when that check passes.
     */
    private static boolean checkPassed = false;
    /**
     * Null until setChecker is called; runAsync swallows the NullPointerException from a null
     * checker and still starts the thread.
     */
    private static SessionStatus checker = null;
    /**
     * Used by index: 0 prefixes the final prompt's host message, 1 is logged on a failed save, 2
     * and 3 cover missing node data, 4 prefixes log lines, and 5 to 10 are the unsupported-node
     * messages.
     */
    private static final String[] strings = {
        "Run the agent setup on ",
        "The dialog position could not be saved.",
        "The node has no connection details.",
        "No node is selected.",
        "LicenseGate: ",
        "The agent on this node cannot be set up.",
        "A profile cannot be set up.",
        "The node reported an error.",
        "This node cannot be set up.",
        "This node is not a host.",
        "A terminal profile cannot be set up."
    };

    private LicenseGate() {}

    // Strings are stored XOR-encoded and decoded once when the class loads.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        do {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 59;
                    break;
                case 1:
                    mask = 1;
                    break;
                case 2:
                    mask = 84;
                    break;
                case 3:
                    mask = 62;
                    break;
                default:
                    mask = 67;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /**
     * The Windows schedule call happens only for a licensed copy; an unlicensed copy returns true
     * without it. For example, an exempt copy passes checkLicense even without a licence, so for
     * that copy this method skips the library check.
     */
    private static boolean isScheduleAllowed(boolean debugMode) {
        try {
            if (AppContext.platformDetector == null) {
                AppContext.platformDetector = new PlatformDetector();
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (AppContext.platformDetector != null) {
                licensed = AppContext.platformDetector.isLicensed();
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            checkPassed = false;
            if (licensed) {
                try {
                    if (!WindowsSchedule.a(debugMode)) {
                        return false;
                    }
                } catch (NullPointerException e) {
                    throw e;
                }
            }
        } catch (NullPointerException e) {
            throw e;
        }
        checkPassed = true;
        return true;
    }

    /**
     * Only node type 6 is supported; a null node is caught and reported as unsupported rather than
     * thrown.
     */
    public static boolean isSupported(TreeNode info) {
        try {
            if (info.getType() != 6) {
                return false;
            }
        } catch (NullPointerException e) {
            return false;
        }
        return true;
    }

    /**
     * With ErrorReporter.mode 0, the first matching node class picks the message and unmatched
     * nodes get the generic one. With any other mode, every match falls through to the generic
     * message, except ErrorTypeB, which returns without showing anything. A primary ErrorTypeB
     * never shows a message in either mode.
     */
    private static void reportUnsupported(NodeState options) {
        int errorFlag = ErrorReporter.mode;
        String message;

        report: {
            if (options instanceof ErrorTypeA) {
                message = strings[7];
                if (errorFlag == 0) {
                    break report;
                }
            }
            if (options instanceof ErrorTypeB) {
                if (((ErrorTypeB) options).isPrimary()) {
                    return;
                }
                message = strings[5];
                if (errorFlag == 0) {
                    break report;
                }
                return;
            }
            if (options instanceof ProfileNode) {
                message = strings[6];
                if (errorFlag == 0) {
                    break report;
                }
            }
            if (options instanceof ProfileItem) {
                message = strings[10];
                if (errorFlag == 0) {
                    break report;
                }
            }
            if (options instanceof ErrorTypeE || options instanceof EditNode || options instanceof ComboNode) {
                message = strings[9];
                if (errorFlag == 0) {
                    break report;
                }
            }
            message = strings[8];
        }
        ErrorReporter.showMessage(message);
    }

    private static void reportError() {
        ErrorReporter.showMessage(errorTextAlt);
    }

    /**
     * An exempt copy passes before any licence flag is read; otherwise the copy must be licensed,
     * not expired, not disabled and not blocked.
     */
    private static boolean checkLicense() {
        try {
            if (AppContext.platformDetector == null) {
                AppContext.platformDetector = new PlatformDetector();
                if (AppContext.platformDetector == null) return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (AppContext.platformDetector.isExempt()) {
                return true;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (!AppContext.platformDetector.isLicensed()) {
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            try {
                if (AppContext.platformDetector.isExpired() || AppContext.platformDetector.isDisabled()) return false;
            } catch (NullPointerException e) {
                throw e;
            }
            return !AppContext.platformDetector.isBlocked();
        } catch (NullPointerException e) {
            throw e;
        }
    }

    /**
     * Runs each gate in turn and stops at the first failure, returning false after that gate has
     * shown or logged its own message. It returns true without dialogs when the profile step
     * reports a finished status. Otherwise it returns the final prompt's result.
     */
    private static boolean runChecks(Component parent, Color color) {
        try {
            if (!checkLicense()) {
                ErrorReporter.showMessageLines(messagesD);
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (!isScheduleAllowed(DebugLog.isEnabled())) {
                // The negative codes -3180 to -3182 tell apart the schedule, controller and
                // node-data failures for ErrorReporter.
                ErrorReporter.showErrorLines(-3180, messagesC);
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        TreeController conn = SessionRegistry.getTreeController();
        try {
            if (conn == null) {
                ErrorReporter.showError(-3181, errorText);
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        // Falls back to the current node when nothing is selected; if both are null, the failure
        // is only logged and no dialog appears.
        TreeNode info = conn.getSelectedNode();
        if (info == null) {
            info = conn.getCurrentNode();
            try {
                if (info == null) {
                    DebugLog.log(strings[3]);
                    return false;
                }
            } catch (NullPointerException e) {
                throw e;
            }
        }

        NodeState options = info.getState();
        try {
            if (options == null) {
                ErrorReporter.showError(-3182, strings[2]);
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (!isSupported(info)) {
                reportUnsupported(options);
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (!info.isConnectable()) {
                reportError();
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (!BuildInfo.verify(parent, color, conn, info)) return false;
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (!ProfileApplier.applyProfileChecked(parent, color, conn, info, true)) return false;
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            // A finished profile status ends the check with success, so the logon, colour and
            // final prompts are skipped.
            if (ProfileApplier.isStatusFinished()) return true;
        } catch (NullPointerException e) {
            throw e;
        }

        // Cancelling the logon prompt aborts the setup; the prompt is given the context's user and
        // domain names as defaults.
        SchedulePrompt dialog1 = new SchedulePrompt();
        try {
            if (!dialog1.show(parent, color, conn, info, AppContext.getUserName(), AppContext.getDomainName(), messagesA)) {
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        // Host and port are read before the prompts; the port alone decides whether the colour
        // prompt appears.
        String hostInput = options.getHostName();
        int hostLicense = options.getPort();

        if (ServerSettings2.isInSecondRange(hostLicense)) {
            ConfirmPrompt dialog2 = new ConfirmPrompt();
            try {
                if (!dialog2.show(parent, color, conn, info, hostLicense, messagesB, null)) return false;
            } catch (NullPointerException e) {
                throw e;
            }
        }

        // Saved choices preselect the final prompt only when loading them succeeded.
        Preferences2 prefs = new Preferences2();
        boolean hasPrefs = prefs.load();
        // The parent must be a JFrame here, or the cast throws ClassCastException.
        PromptDialog2 finalPrompt = new PromptDialog2((JFrame)parent, color);

        try {
            if (hasPrefs) {
                finalPrompt.setSelection(prefs.getSelection());
                finalPrompt.setOptionState(prefs.getOptionState());
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (hostInput != null && hostInput.length() > 0) {
                // The host message is set only for a non-empty host name; otherwise the prompt
                // keeps its own text.
                finalPrompt.setMessage(strings[0] + hostInput);
            }
        } catch (NullPointerException e) {
            throw e;
        }

        finalPrompt.showDialog();
        try {
            // On cancel the choices are not written back, so the stored preferences stay as they
            // were.
            if (finalPrompt.isCancelled()) return false;
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            prefs.setSelection(finalPrompt.getSelection());
            prefs.setOptionState(finalPrompt.getOptionState());

            try {
                // A failed save does not stop the setup; it is logged only when debug logging is
                // on.
                if (!prefs.save() && DebugLog.isEnabled()) {
                    logMessage(strings[1]);
                }
            } catch (NullPointerException e) {
                throw e;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        return finalPrompt.getResult();
    }

    /**
     * Returns false only when the checker refuses. Otherwise it returns true at once, even if
     * naming or starting the thread failed, so the setup's outcome never reaches the caller.
     */
    public static boolean runAsync(Component parent, Color color) {
        try {
            try {
                if (!checker.check()) return false;
            } catch (NullPointerException ignored) {
            }
        } catch (SecurityException e) {
            throw e;
        }

        Thread checkThread = new Thread(new CheckTask(parent, color));

        try {
            checkThread.setName(threadName);
        } catch (SecurityException ignored) {
        }

        try {
            // A non-daemon thread keeps the JVM alive until the check task finishes.
            checkThread.setDaemon(false);
            checkThread.start();
        } catch (IllegalThreadStateException | SecurityException ignored) {
        }

        return true;
    }

    public static void setChecker(SessionStatus factory) {
        checker = factory;
    }

    public static SessionStatus getChecker() {
        return checker;
    }

    /**
     * Null messages are dropped; the others get the class prefix from strings[4].
     */
    private static void logMessage(String message) {
        try {
            if (message != null) {
                DebugLog.log(strings[4] + message);
            }
        } catch (NullPointerException e) {
            throw e;
        }
    }

    /**
     * Package-level entry point that runs the full check chain on the calling thread.
     */
    static boolean check(Component parent, Color color) {
        return runChecks(parent, color);
    }
}
