/*
 * Takes a node chosen from a shared tree controller through a series of lookups, checks and
 * prompts, then hands it to a Connector to open a remote-control session. connectTo makes sure a
 * target node exists and is shown in the controller from SessionRegistry, then enters the same
 * private pipeline that connectAndShowDirect exposes. connectInBackground runs the work on its own
 * thread through ComponentColorUpdater. Each stage returns false as soon as a lookup, check or
 * prompt fails, usually after reporting a message. The only mutable static is the status handler;
 * the message tables are filled in the static initializer.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.ActionHost;
import java.awt.Color;
import java.awt.Component;

public final class SessionConnector implements ErrorCodes, ActionHost {
    private static final boolean DEBUG = false;

    /**
     * Lines reported together by showWarnings on the type-26 redirect branch of connectAndShow.
     */
    private static final String[] warningList;
    private static final String warningText;
    private static final String openFailedError;
    private static final String pipelineTitle;
    private static final String missingProfileError;
    private static final String threadNameText;
    private static final String threadName;
    private static final String missingSessionError;
    private static final String unknownSessionError;
    private static final String noHandleError;
    /**
     * Optional status check used for ports in ServerSettings2's second range; it is null until
     * setHandler is called.
     */
    private static SessionStatus handler;
    /**
     * Labels for SchedulePrompt; rlArgsA and rlArgsB are passed to ConfirmPrompt.
     */
    private static final String[] rjArgs;
    private static final String[] rlArgsA;
    private static final String[] rlArgsB;
    /**
     * Indexed by position: 0 to 2 are debug-log lines from connectAndShow, 3 is the no-selection
     * error, 4 to 12 are failure texts picked by reportFailure, and 13 is the prefix used by
     * logMessage.
     */
    private static final String[] messages;

    private SessionConnector() {
    }

    /**
     * Picks the failure text from the concrete state type. The checks run top to bottom, so the
     * first matching instanceof wins, and any unlisted type falls back to messages[8]. For
     * example, a ProfileNode whose isShared is true gets messages[9]; otherwise it gets
     * messages[6].
     */
    private static void reportFailure(NodeState state) {
        String key;
        if (state instanceof ErrorTypeA) {
            key = messages[11];
        } else if (state instanceof ErrorTypeB) {
            key = ((ErrorTypeB) state).isPrimary() ? messages[4] : messages[12];
        } else if (state instanceof ListNode) {
            key = messages[5];
        } else if (state instanceof ProfileNode) {
            key = ((ProfileNode) state).isShared() ? messages[9] : messages[6];
        } else if (state instanceof ProfileItem) {
            key = messages[10];
        } else if (state instanceof ErrorTypeE || state instanceof EditNode || state instanceof ComboNode) {
            key = messages[7];
        } else {
            key = messages[8];
        }
        ErrorReporter.report(key);
    }

    private static void showWarnings() {
        ErrorReporter.reportAll(warningList);
    }

    /**
     * Runs the pipeline for the node that NodePicker returns. It records the host in history and
     * makes sure settings exist. It then runs the verify, profile, logon and settings steps in
     * that order before starting the Connector. flag becomes the enabled state of the connection
     * settings, and secondary is passed to the Connector.
     */
    private static boolean connectAndShow(Component anchor, Color tint, boolean flag, boolean secondary) {
        // Read once on entry, so the redirect branch below uses the mode as it was when the call
        // began.
        int debugVar = ErrorReporter.mode;
        DebugLog.log(messages[0]);
        TreeController controller = SessionRegistry.getTreeController();
        if (controller == null) {
            ErrorReporter.reportCode(-2300, noHandleError);
            return false;
        }
        // With nothing selected, the call still goes on if the controller has a current node; the
        // user is told only when both are missing.
        if (controller.getSelectedNode() == null) {
            TreeNode currentNode = controller.getCurrentNode();
            if (currentNode == null) {
                ErrorReporter.showError(messages[3]);
                return false;
            }
        }

        TreeNode candidate = NodePicker.pick(8);
        if (candidate == null) {
            return false;
        }
        NodeState state = candidate.getState();
        if (state == null) {
            ErrorReporter.reportCode(-2301, missingSessionError);
            return false;
        }

        // The host name and port are saved to history before any connectability check, so a
        // refused attempt is still recorded.
        String label = state.getHostName();
        int value = state.getPort();
        if (AppContext.history != null) {
            AppContext.history.add(state.getName(), label, value);
            AppContext.history.save();
        }

        NetworkAddresses.getHostAddress();
        int platformMode = AppContext.platformMode;

        // The detector is created on first use and kept in AppContext for later calls.
        if (AppContext.platformDetector == null) {
            AppContext.platformDetector = new PlatformDetector();
            if (AppContext.platformDetector == null) {
                return false;
            }
        }

        // A node that cannot be connected gets an explanation that matches its type rather than a
        // generic error.
        if (!candidate.isConnectable()) {
            reportFailure(state);
            return false;
        }

        int typeCode = candidate.getType();
        // A type-26 node with link id -1 is redirected: its linked node is selected and connected
        // on a background thread, and this call returns false either way. If there is no linked
        // node, or ErrorReporter.mode was nonzero, the warning lines are shown as well.
        if (typeCode == 26 && state.getLinkId() == -1) {
            TreeNode portalTarget = candidate.getLinkedNode();
            if (null != portalTarget) {
                controller.selectNode(portalTarget);
                connectInBackground(anchor, tint, flag);
                if (debugVar == 0) {
                    return false;
                }
            }

            showWarnings();
            return false;
        }

        // If no handler has been set, the NullPointerException is caught and the connection goes
        // on as though the check passed; only a handler that returns false stops it.
        if (ServerSettings2.isInSecondRange(value)) {
            try {
                if (!handler.check()) {
                    return false;
                }
            } catch (NullPointerException ignored) {
            }
        }

        ConnectionSettings conn = null;
        if (state instanceof Point2) {
            conn = ((Point2) state).getSettings();
        } else if (state instanceof LocalNodeState) {
            conn = ((LocalNodeState) state).getSettings();
        }

        // A node without its own settings gets the result of cloning the application defaults, or
        // new settings if there are no defaults. For Point2 and LocalNodeState, the new object is
        // stored back on the state.
        if (conn == null) {
            if (AppContext.defaultSettings != null) {
                conn = (ConnectionSettings) AppContext.defaultSettings.clone();
            } else {
                conn = new ConnectionSettings();
            }
            conn.setEnabled(flag);
            if (state instanceof Point2) {
                ((Point2) state).setSettings(conn);
            } else if (state instanceof LocalNodeState) {
                ((LocalNodeState) state).setSettings(conn);
            }
        } else {
            conn.setEnabled(flag);
        }

        DebugLog.log(messages[2]);
        if (!BuildInfo.verify(anchor, tint, controller, candidate)) {
            return false;
        }

        if (!ProfileApplier.applyProfileChecked(anchor, tint, controller, candidate, true)) {
            return false;
        }

        // When the profile step has already finished, the prompts and the Connector are skipped
        // and the call reports success.
        if (ProfileApplier.isStatusFinished()) {
            DebugLog.log(messages[1]);
            return true;
        }

        SchedulePrompt prompt = new SchedulePrompt();
        if (!prompt.show(anchor, tint, controller, candidate, AppContext.getUserName(), AppContext.getDomainName(), rjArgs)) {
            return false;
        }

        // Default port shown in the settings prompt; it is replaced by the state's own port when
        // the state is a Point2.
        int security = 3389;
        if (state instanceof Point2) {
            security = ((Point2) state).getPort();
        }

        ConfirmPrompt confirm = new ConfirmPrompt();
        if (!confirm.show(anchor, tint, controller, candidate, security, rlArgsA, rlArgsB)) {
            return false;
        }

        // preview is the reverse of popupPreference. A port outside the second range on a node
        // that does not prefer popups gives popupPreference false and preview true. If either
        // condition holds, preview is false.
        boolean popupPreference = ServerSettings2.isInSecondRange(value) || candidate.prefersPopup();

        boolean preview = popupPreference == false;

        Connector connector = new Connector();
        connector.setSecondary(secondary);
        connector.setBlocking(false);

        // The call's result is whatever connector.connect returns. The fixed 8 matches the
        // argument given to NodePicker.pick above.
        return connector.connect(pipelineTitle, threadName, 8, anchor, tint,
                controller, candidate, state, state.getName(), state.getHostName(), value, preview, null);
    }

    /**
     * When showPrompt is true, a node is first created from hostname, username and port and then
     * looked up by host and port. Otherwise the given node is used, or it is looked up when null.
     * The pipeline then runs with secondary set to true, and allowProfile becomes the settings'
     * enabled flag.
     */
    public static boolean connectTo(Component anchor, Color tint, TreeNode node, String username, String hostname, int port,
                                    boolean allowProfile, boolean showPrompt) {
        TreeController controller = SessionRegistry.getTreeController();
        if (controller == null) {
            ErrorReporter.reportCode(-2300, noHandleError);
            return false;
        }

        TreeNode target = null;
        if (showPrompt) {
            if (!controller.createNode(hostname, username, port)) {
                ErrorReporter.reportCode(-2303, missingProfileError);
                return false;
            }
            target = controller.findNode(hostname, port);
        } else {
            target = node != null ? node : controller.findNode(hostname, port);
        }

        if (target == null) {
            ErrorReporter.reportCode(-2304, unknownSessionError);
            return false;
        }

        NodeState state = target.getState();
        if (state != null) {
            // The state's flags are cleared and the shared options applied before the node is
            // shown. A node with no state skips this step and still goes on.
            state.setModified(false);
            state.setSelected(false);
            if (AppContext.connectionOptions != null) {
                state.applyOptions(AppContext.connectionOptions);
            }
        }

        if (!controller.showNode(target)) {
            ErrorReporter.reportCode(-2305, openFailedError);
            return false;
        }

        return connectAndShow(anchor, tint, allowProfile, true);
    }

    /**
     * Starts ComponentColorUpdater on a new non-daemon thread named threadNameText and returns
     * true at once. Exceptions from naming or starting the thread are swallowed, so the result
     * does not show whether it started.
     */
    public static boolean connectInBackground(Component anchor, Color tint, boolean allowPrompt) {
        Runnable task = new ComponentColorUpdater(anchor, tint, allowPrompt);
        Thread worker = new Thread(task);
        try {
            worker.setName(threadNameText);
        } catch (SecurityException ignored) {
        }
        try {
            worker.setDaemon(false);
            worker.start();
        } catch (SecurityException | IllegalThreadStateException ignored) {
        }
        return true;
    }

    /**
     * Replaces the handler used by the port-range check; passing null turns that check off.
     */
    public static void setHandler(SessionStatus sessionStatus) {
        handler = sessionStatus;
    }

    public static SessionStatus getHandler() {
        return handler;
    }

    /**
     * Writes text to the debug log after the messages[13] prefix; null text writes nothing.
     */
    private static void logMessage(String text) {
        if (text != null) {
            DebugLog.log(messages[13] + text);
        }
    }

    /**
     * Package-level route into the same pipeline, without the node creation and lookup that
     * connectTo does.
     */
    static boolean connectAndShowDirect(Component anchor, Color tint, boolean allowProfile, boolean showPrompt) {
        return connectAndShow(anchor, tint, allowProfile, showPrompt);
    }

    // Reverses the XOR masking applied to the embedded string constants.
    private static String decode(String scratch) {
        // Each character is XORed with a mask chosen by its position modulo 5, so the five masks
        // repeat every five characters. The result is interned, so equal strings share one
        // instance.
        char[] data = scratch.toCharArray();
        int pos = 0;
        do {
            int mask;
            switch (pos % 5) {
                case 0 -> mask = 117;
                case 1 -> mask = 4;
                case 2 -> mask = 59;
                case 3 -> mask = 90;
                default -> mask = 20;
            }
            data[pos] = (char) (data[pos] ^ mask);
            pos++;
        } while (pos < data.length);
        return new String(data).intern();
    }

    static {
        warningText = "Warning";
        openFailedError = "The node could not be selected.";
        pipelineTitle = "Remote control";
        missingProfileError = "The host could not be added to the tree.";
        threadNameText = "Connect";
        threadName = "Viewer";
        missingSessionError = "The node has no connection details.";
        unknownSessionError = "The host is not in the tree.";
        noHandleError = "The node tree is not available.";
        // The order of entries must stay in line with the fixed indices used by reportFailure,
        // connectAndShow and logMessage.
        messages = new String[] {
                "Connecting to the selected node", "Connection handled by the profile", "Checking access to the node", "No node is selected.", "The agent on this node is not running.",
                "A list cannot be remote controlled.", "A profile cannot be remote controlled.", "This node cannot be remote controlled.", "The node is not available for remote control.", "A shared profile cannot be remote controlled.",
                "A terminal profile cannot be remote controlled.", "The node reported an error.", "The remote agent on this node is not running.", "SessionConnector: "
        };
        rjArgs = new String[] {
                "Log on", "User name:", "Domain:", "Password:", "Log on to the remote node"
        };
        rlArgsA = new String[] {
                "Colours", "256 colours", "65536 colours", "Full colour"
        };
        rlArgsB = new String[] {
                "Desktop", "Port:", "Colours:", "Connect", "Cancel", "Remote desktop settings"
        };
        warningList = new String[] {
                "The node is reached through a proxy node", "that is not in the tree.", "Add the proxy node and connect again."
        };
        // The handler starts as null, so the port-range check is skipped until setHandler supplies
        // one.
        handler = null;
    }
}
