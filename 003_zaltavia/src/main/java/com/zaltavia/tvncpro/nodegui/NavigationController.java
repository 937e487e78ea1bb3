package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;

import javax.swing.JFrame;

import com.zaltavia.tvncpro.jni.install.InstallResultCodes;
import com.zaltavia.tvncpro.jni.install.WindowsInstall;

/**
 * Installs, removes, upgrades, starts and stops the remote agent on the selected host, through
 * the Windows remote-execution library, once the agent setup checks ({@link LicenseGate}) pass.
 */
final class NavigationController implements InstallResultCodes {

    static final String AGENT_PROGRAM = "iTivityAgentSetup.exe";
    static final String[] ACTIONS = { "/install", "/install /quiet", "/uninstall", "/upgrade", "/start", "/stop" };
    static final String NO_HOST = "Select a host for the agent command.";
    static final String DONE = "The agent command finished on ";
    static final String FAILED = "The agent command failed on ";
    static final String UNAVAILABLE = "Remote agent commands are not available on this computer.";

    private NavigationController() {
    }

    static void openNorth(JFrame frame, Color color, boolean quick) {
        run(frame, color, quick ? 1 : 0);
    }

    static void openSouth(JFrame frame, Color color) {
        run(frame, color, 1);
    }

    static void openOption(JFrame frame, Color color) {
        run(frame, color, 2);
    }

    static void openUp(JFrame frame, Color color) {
        run(frame, color, 3);
    }

    static void openDown(JFrame frame, Color color) {
        run(frame, color, 4);
    }

    static void openInfo(JFrame frame, Color color) {
        run(frame, color, 5);
    }

    private static int pendingAction;
    private static String pendingHost;

    private static void run(JFrame frame, Color color, int action) {
        TreeController tree = SessionRegistry.getTreeController();
        TreeNode node = tree == null ? null : tree.getSelectedNode();
        final String host = node == null || node.getState() == null ? null : node.getState().getHostName();
        if (host == null) {
            ErrorReporter.showMessage(NO_HOST);
            return;
        }
        synchronized (NavigationController.class) {
            pendingHost = host;
            pendingAction = action;
        }
        LicenseGate.runAsync(frame, color);
    }

    static void runPending() {
        String host;
        int action;
        synchronized (NavigationController.class) {
            host = pendingHost;
            action = pendingAction;
        }
        report(host, execute(host, action));
    }

    static int execute(String host, int action) {
        WindowsInstall.loadNativeLibrary(DebugLog.isEnabled());
        return WindowsInstall.remoteExecProgram(host, "", "", "", AGENT_PROGRAM, ACTIONS[action], "", true);
    }

    static void report(String host, int result) {
        if (result == success) {
            ErrorReporter.showMessage(DONE + host);
        } else if (result == libraryUnavailable) {
            ErrorReporter.showError(result, UNAVAILABLE);
        } else {
            String detail = WindowsInstall.getErrorMessage(DebugLog.isEnabled());
            ErrorReporter.showError(result, FAILED + host + (detail == null ? "" : ": " + detail));
        }
    }
}
