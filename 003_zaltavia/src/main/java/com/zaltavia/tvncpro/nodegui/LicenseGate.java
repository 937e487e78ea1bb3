package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.jni.install.WindowsSchedule;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JFrame;

public final class LicenseGate implements ErrorCodes
{
    private static final boolean enabled = false;
    private static final String titleText = decode("");
    private static final String threadName = decode("");
    private static final String errorText = decode("");
    private static final String[] messagesA = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
    private static final String[] messagesB = {
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
    private static final String[] messagesC = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
    private static final String[] messagesD = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };
    private static final String warningText = decode("");
    private static final String errorTextAlt = decode("");
    private static boolean licensed = false;
    private static boolean checkPassed = false;
    private static CheckerFactory checker = null;
    private static final String[] strings = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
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

    private static boolean isScheduleAllowed(boolean debugMode) {
        try {
            if (AppContext.licenseCheck == null) {
                AppContext.licenseCheck = new LicenseCheck();
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (AppContext.licenseCheck != null) {
                licensed = AppContext.licenseCheck.isLicensed();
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

    public static boolean isSupported(Callback2 info) {
        try {
            if (info.getType() != 6) {
                return false;
            }
        } catch (NullPointerException e) {
            return false;
        }
        return true;
    }

    private static void reportUnsupported(ClientOptions options) {
        int errorFlag = ErrorReporter.mode;
        String message;

        report: {
            if (options instanceof FolderItem) {
                message = strings[7];
                if (errorFlag == 0) {
                    break report;
                }
            }
            if (options instanceof DirectoryEntry) {
                if (((DirectoryEntry) options).isAllowed()) {
                    return;
                }
                message = strings[5];
                if (errorFlag == 0) {
                    break report;
                }
                return;
            }
            if (options instanceof ExtendedTarget) {
                message = strings[6];
                if (errorFlag == 0) {
                    break report;
                }
            }
            if (options instanceof LegacyTarget) {
                message = strings[10];
                if (errorFlag == 0) {
                    break report;
                }
            }
            if (options instanceof PathElement || options instanceof EllipseElement || options instanceof ClippedTarget) {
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

    private static boolean checkLicense() {
        try {
            if (AppContext.licenseCheck == null) {
                AppContext.licenseCheck = new LicenseCheck();
                if (AppContext.licenseCheck == null) return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (AppContext.licenseCheck.isExempt()) {
                return true;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (!AppContext.licenseCheck.isLicensed()) {
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            try {
                if (AppContext.licenseCheck.isExpired() || AppContext.licenseCheck.isDisabled()) return false;
            } catch (NullPointerException e) {
                throw e;
            }
            return !AppContext.licenseCheck.isBlocked();
        } catch (NullPointerException e) {
            throw e;
        }
    }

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
                ErrorReporter.showErrorLines(-3180, messagesC);
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        TreeNode conn = ViewRegistry.getConnection();
        try {
            if (conn == null) {
                ErrorReporter.showError(-3181, errorText);
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        Callback2 info = conn.getPrimary();
        if (info == null) {
            info = conn.getFallback();
            try {
                if (info == null) {
                    Logger.error(strings[3]);
                    return false;
                }
            } catch (NullPointerException e) {
                throw e;
            }
        }

        ClientOptions options = info.getOptions();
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
            if (info.isRejected()) {
                reportError();
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (!FlagUtils.confirm(parent, color, conn, info)) return false;
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (!DialogGuard.show(parent, color, conn, info, true)) return false;
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            if (DialogGuard.isComplete()) return true;
        } catch (NullPointerException e) {
            throw e;
        }

        FirstDialog dialog1 = new FirstDialog();
        try {
            if (!dialog1.show(parent, color, conn, info, AppContext.getDialogContext(), AppContext.getDialogSettings(), messagesA)) {
                return false;
            }
        } catch (NullPointerException e) {
            throw e;
        }

        String hostInput = options.getHostText();
        int hostLicense = options.getHostLicense();

        if (NodeGuiSettings.needsSecondDialog(hostLicense)) {
            SecondDialog dialog2 = new SecondDialog();
            try {
                if (!dialog2.show(parent, color, conn, info, hostLicense, messagesB, null)) return false;
            } catch (NullPointerException e) {
                throw e;
            }
        }

        Preferences2 prefs = new Preferences2();
        boolean hasPrefs = prefs.load();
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
                finalPrompt.setMessage(strings[0] + hostInput);
            }
        } catch (NullPointerException e) {
            throw e;
        }

        finalPrompt.showDialog();
        try {
            if (finalPrompt.isCancelled()) return false;
        } catch (NullPointerException e) {
            throw e;
        }

        try {
            prefs.setSelection(finalPrompt.getSelection());
            prefs.setOptionState(finalPrompt.getOptionState());

            try {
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

    public static boolean runAsync(Component parent, Color color) {
        try {
            try {
                if (!checker.canStart()) return false;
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
            checkThread.setDaemon(false);
            checkThread.start();
        } catch (IllegalThreadStateException | SecurityException ignored) {
        }

        return true;
    }

    public static void setChecker(CheckerFactory factory) {
        checker = factory;
    }

    public static CheckerFactory getChecker() {
        return checker;
    }

    private static void logMessage(String message) {
        try {
            if (message != null) {
                DebugLog.log(strings[4] + message);
            }
        } catch (NullPointerException e) {
            throw e;
        }
    }

    static boolean check(Component parent, Color color) {
        return runChecks(parent, color);
    }
}
