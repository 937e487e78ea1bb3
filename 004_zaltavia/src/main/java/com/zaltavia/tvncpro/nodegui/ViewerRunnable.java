/*
 * Builds the panel for a requested action inside a ConnectionDialog, opens it and reacts to how it
 * ends. `run` clears the owner's retry flag, then picks a panel type by action code and gives it
 * its settings from Settings. It installs the panel as the owner's active panel and copies the
 * owner's frame, parser, session, profile, title and credentials into it before calling open. A
 * panel that fails, closes or exits with code 1 is disposed. Failures either end the run, request
 * a retry (action 4 with exit code 0) or report an error headed by ERROR_HEADER. When
 * `owner.shouldRetry()` holds, the outer loop builds a fresh panel.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

class ViewerRunnable implements Runnable {

    /**
     * Passed to the panel with setArgumentParser.
     */
    final ArgumentParser parser;
    /**
     * Optional; when present, beforeOpen is called after the panel is configured and before
     * resources are set and open runs.
     */
    final DialogCallback handler;
    /**
     * Passed twice, as the first two arguments of open.
     */
    final ConnectionDialog panel;
    final Component component;
    final Color color;
    final HostConfig connection;
    final Settings settings;
    final TreeNode options;
    final RemoteSession session;
    /**
     * Holds the active-panel slot, the retry flag and the user data copied into each panel.
     */
    final ConnectionDialog owner;
    /**
     * Picks the panel type and is also handed to the panel; only action 4 can request a retry.
     */
    final int action;
    /**
     * timeout and retry are forwarded unchanged to the panel's open call.
     */
    final int timeout;
    final boolean retry;
    private static final String ERROR_HEADER;

    static {
        // Each char is XORed with a key chosen by its position modulo 5 (16, 73, 2, 32, 43), and
        // the interned result becomes the first line of every error report.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        int limit = length;
        char[] buffer = chars;
        int ready;
        if (length <= 1) {
            ready = 0;
        } else {
            ready = 1;
        }
        while (true) {
            if (ready == 0) {
                char[] work = buffer;
                int at = pos;
                while (true) {
                    char ch = work[at];
                    int key;
                    switch (pos % 5) {
                        case 0:
                            key = 16;
                            break;
                        case 1:
                            key = 73;
                            break;
                        case 2:
                            key = 2;
                            break;
                        case 3:
                            key = 32;
                            break;
                        default:
                            key = 43;
                            break;
                    }
                    work[at] = (char) (ch ^ key);
                    pos++;
                    if (limit != 0) {
                        break;
                    }
                    work = buffer;
                    at = limit;
                }
                ready = 1;
                continue;
            }
            if (limit <= pos) {
                String value = new String(buffer).intern();
                ERROR_HEADER = value;
                break;
            }
            ready = 0;
        }
    }

    ViewerRunnable(ConnectionDialog owner, int action, Settings settings, ArgumentParser parser, RemoteSession session, DialogCallback handler, ConnectionDialog panel, Component component, Color color, HostConfig connection, TreeNode options, int timeout, boolean retry) {
        this.owner = owner;
        this.action = action;
        this.settings = settings;
        this.parser = parser;
        this.session = session;
        this.handler = handler;
        this.panel = panel;
        this.component = component;
        this.color = color;
        this.connection = connection;
        this.options = options;
        this.timeout = timeout;
        this.retry = retry;
    }

    @Override
    public void run() {
        // Read once; it controls fall-through between cases and whether the inner loop repeats.
        int flag = ErrorReporter.state;
        // Each pass of this loop builds a fresh panel for the same action.
        while (true) {
            // Cleared before each attempt, so a retry requested by an earlier attempt does not
            // carry over.
            owner.setRetry(false);
            // with a non-zero flag each case continues into the next one
            switch (action) {
                // Each case creates one panel, gives it the action's settings and installs it as
                // the active panel. Most cases also set embedded mode; actions 2, 16, 13, 9, 11
                // and 12 do not.
                case 1: {
                    ChatPanel obj = new ChatPanel();
                    obj.setSettings(settings.getChatSettings());
                    ConnectionDialog.setActivePanel(owner, obj);
                    ConnectionDialog.getActivePanel(owner).setEmbedded(AppContext.isEmbedded());
                    if (flag == 0) {
                        break;
                    }
                }
                case 2: {
                    ReportPanel obj = new ReportPanel();
                    obj.setSettings(settings.getReportSettings());
                    ConnectionDialog.setActivePanel(owner, obj);
                    if (flag == 0) {
                        break;
                    }
                }
                case 15: {
                    ReportPanel obj = new ReportPanel();
                    obj.setSettings(settings.getHardwareReportSettings());
                    ConnectionDialog.setActivePanel(owner, obj);
                    ConnectionDialog.getActivePanel(owner).setEmbedded(AppContext.isEmbedded());
                    if (flag == 0) {
                        break;
                    }
                }
                case 16: {
                    ReportPanel obj = new ReportPanel();
                    obj.setSettings(settings.getSoftwareReportSettings());
                    ConnectionDialog.setActivePanel(owner, obj);
                    if (flag == 0) {
                        break;
                    }
                }
                case 5: {
                    ProcessListPanel obj = new ProcessListPanel();
                    obj.setSettings(settings.getProcessListSettings());
                    ConnectionDialog.setActivePanel(owner, obj);
                    ConnectionDialog.getActivePanel(owner).setEmbedded(AppContext.isEmbedded());
                    if (flag == 0) {
                        break;
                    }
                }
                case 14: {
                    ViewerPanel obj = new ViewerPanel();
                    obj.setSettings(settings.getViewerSettings());
                    // The viewer panel also gets the owner's viewer options.
                    obj.setViewerOptions(owner.getViewerOptions());
                    ConnectionDialog.setActivePanel(owner, obj);
                    ConnectionDialog.getActivePanel(owner).setEmbedded(AppContext.isEmbedded());
                    if (flag == 0) {
                        break;
                    }
                }
                case 4: {
                    FileTransferPanel obj = new FileTransferPanel();
                    ConnectionDialog.setActivePanel(owner, obj);
                    ConnectionDialog.getActivePanel(owner).setEmbedded(AppContext.isEmbedded());
                    if (flag == 0) {
                        break;
                    }
                }
                case 3: {
                    ServicesPanel obj = new ServicesPanel();
                    obj.setSettings(settings.getServicesSettings());
                    ConnectionDialog.setActivePanel(owner, obj);
                    ConnectionDialog.getActivePanel(owner).setEmbedded(AppContext.isEmbedded());
                    if (flag == 0) {
                        break;
                    }
                }
                case 17: {
                    RegistryPanel obj = new RegistryPanel();
                    obj.setSettings(settings.getRegistrySettings());
                    obj.setRegistryOptions(owner.getRegistryOptions());
                    // In embedded mode the registry panel is made read-only.
                    if (AppContext.isEmbedded()) {
                        obj.setEditable(false);
                    }
                    ConnectionDialog.setActivePanel(owner, obj);
                    ConnectionDialog.getActivePanel(owner).setEmbedded(AppContext.isEmbedded());
                    if (flag == 0) {
                        break;
                    }
                }
                case 6: {
                    EventLogPanel obj = new EventLogPanel();
                    ConnectionDialog.setActivePanel(owner, obj);
                    ConnectionDialog.getActivePanel(owner).setEmbedded(AppContext.isEmbedded());
                    if (flag == 0) {
                        break;
                    }
                }
                case 7: {
                    CommandPromptPanel obj = new CommandPromptPanel();
                    obj.setSettings(settings.getCommandPromptSettings());
                    ConnectionDialog.setActivePanel(owner, obj);
                    ConnectionDialog.getActivePanel(owner).setEmbedded(AppContext.isEmbedded());
                    if (flag == 0) {
                        break;
                    }
                }
                case 8: {
                    UserListPanel obj = new UserListPanel();
                    obj.setSettings(settings.getUserListSettings());
                    ConnectionDialog.setActivePanel(owner, obj);
                    ConnectionDialog.getActivePanel(owner).setEmbedded(AppContext.isEmbedded());
                    if (flag == 0) {
                        break;
                    }
                }
                case 13: {
                    ShutdownPanel obj = new ShutdownPanel();
                    obj.setSettings(settings.getShutdownSettings());
                    ConnectionDialog.setActivePanel(owner, obj);
                    if (flag == 0) {
                        break;
                    }
                }
                case 9: {
                    SystemInfoPanel obj = new SystemInfoPanel();
                    ConnectionDialog.setActivePanel(owner, obj);
                    if (flag == 0) {
                        break;
                    }
                }
                // Leaves no active panel, so the loop below closes the dialog at once.
                case 10:
                    ConnectionDialog.setActivePanel(owner, null);
                    if (flag == 0) {
                        break;
                    }
                case 11: {
                    PerformancePanel obj = new PerformancePanel();
                    obj.setSettings(settings.getPerformanceSettings());
                    ConnectionDialog.setActivePanel(owner, obj);
                    if (flag == 0) {
                        break;
                    }
                }
                case 12: {
                    AboutPanel obj = new AboutPanel();
                    ConnectionDialog.setActivePanel(owner, obj);
                    if (flag == 0) {
                        break;
                    }
                }
                // Any unrecognized action code disposes the current active panel.
                default:
                    ConnectionDialog.disposeActivePanel(owner);
                    break;
            }
            while (true) {
                // With no panel, run signals the panel closed, closes the dialog and returns
                // without opening anything.
                if (ConnectionDialog.getActivePanel(owner) == null) {
                    ConnectionDialog.onPanelClosed(owner);
                    ConnectionDialog.closeDialog(owner, true, true);
                    return;
                }
                // Every value is copied before `handler.beforeOpen`, so the callback sees a
                // configured panel.
                ConnectionDialog.getActivePanel(owner).setOwnerFrame(owner.getOwnerFrame());
                ConnectionDialog.getActivePanel(owner).setArgumentParser(parser);
                ConnectionDialog.getActivePanel(owner).setAction(action);
                ConnectionDialog.getActivePanel(owner).setSession(session);
                ConnectionDialog.getActivePanel(owner).setProfile(owner.getProfile());
                ConnectionDialog.getActivePanel(owner).setTitle(owner.getTitle());
                ConnectionDialog.getActivePanel(owner).setUserName(owner.getUserName());
                ConnectionDialog.getActivePanel(owner).setPassword(owner.getPassword());
                if (handler != null) {
                    handler.beforeOpen(this, ConnectionDialog.getActivePanel(owner), null);
                }
                ConnectionDialog.getActivePanel(owner).setResources(AppContext.getResources());
                // Default bounds and minimum size come from settings, and the boolean result tells
                // whether opening succeeded.
                boolean success = ConnectionDialog.getActivePanel(owner).open(panel, panel, component, color, connection, options, settings, settings.getDefaultBounds(), settings.getMinimumSize(), timeout, retry);
                // Exit code 1, a closed panel or a failed open disposes the panel.
                if (ConnectionDialog.getActivePanel(owner).getExitCode() == 1 || ConnectionDialog.getActivePanel(owner).isClosed() || !success) {
                    ConnectionDialog.disposeActivePanel(owner);
                }
                if (!success) {
                    ConnectionDialog.onPanelClosed(owner);
                    int state = ConnectionDialog.getActivePanel(owner).getExitCode();
                    // For exit codes 1 and 0 the run ends, except action 4 with code 0, which sets
                    // retry. Action 7 with code 0, for example, returns.
                    if (state == 1 || state == 0) {
                        if (state != 0 || action != 4) {
                            return;
                        }
                        owner.setRetry(true);
                        // With auto-reconnect configured, both the reconnect-enabled and
                        // reconnect-pending flags are cleared; with a non-zero flag the run then
                        // ends.
                        if (AppContext.config != null && AppContext.config.isAutoReconnect()) {
                            AppContext.setReconnectEnabled(false);
                            AppContext.setReconnectPending(false);
                            if (flag != 0) {
                                return;
                            }
                        }
                    } else {
                        // Other exit codes report only when the panel has an error or fatal error.
                        // The lines are the header, a blank line and the message, or the header
                        // alone when the message is null or empty, and they are reported with 60.
                        boolean showError = ConnectionDialog.getActivePanel(owner).hasError() || ConnectionDialog.getActivePanel(owner).hasFatalError();
                        if (showError) {
                            String message = ConnectionDialog.getActivePanel(owner).getErrorMessage();
                            String[] lines;
                            if (message != null && message.length() > 0) {
                                lines = new String[]{ERROR_HEADER, "", message};
                            } else {
                                lines = new String[]{ERROR_HEADER};
                            }
                            ErrorReporter.report(lines, 60);
                        }
                    }
                }
                // A retry request, whether set here or elsewhere, leaves the inner loop so the
                // outer loop rebuilds the panel; a successful open also reaches this check.
                if (owner.shouldRetry()) {
                    break;
                }
                // With a zero flag a single attempt without retry ends the run.
                if (flag == 0) {
                    return;
                }
            }
        }
    }
}
