/*
 * Runnable that turns a numeric action code into an action object, stores it in the session's
 * current-action slot through static ConnectDialog accessors, sets it up from the session and this
 * task's fields, and executes it with the connection address and port. Every step after the switch
 * reads the action back through getAction instead of keeping a local reference. When execute
 * fails, progress stops and the result code decides whether to end, repeat, or show an error. A
 * pass repeats only while the session's repeat flag is set; this method sets it for code 4 when
 * the result is 0.
 */
package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

class ActionTask implements Runnable {
    /**
     * Fixed message text that heads the error dialog. The static initializer builds it once.
     */
    private static final String textKeys;

    /**
     * Holds the current-action slot, the repeat flag and the progress state. Its node, host,
     * label, group, comment, send mode and retry count are copied onto each new action.
     */
    final ConnectDialog session;
    final int action;
    /**
     * Supplies each action's entry list and the address and port passed to execute, and is itself
     * passed to execute.
     */
    final ConnectionState context;
    final ConnectionListener ticket;
    /**
     * Error handler set on every action that is built.
     */
    final ErrorHandler reply;
    /**
     * Optional. When non-null, its prepare receives this task and the new action before execute
     * runs.
     */
    final ActionHandler handler;
    /**
     * Passed as both of the first two arguments of execute. It is a separate object from session.
     */
    final ConnectDialog host;
    final Component parent;
    final Color background;
    final TreeNode options;
    final Callback2 callback;
    /**
     * The retries and cancelable values go to execute unchanged.
     */
    final int retries;
    final boolean cancelable;

    ActionTask(ConnectDialog session, int action, ConnectionState context,
            ConnectionListener ticket, ErrorHandler reply, ActionHandler handler,
            ConnectDialog host, Component parent, Color background,
            TreeNode options, Callback2 callback, int retries, boolean cancelable) {
        this.session = session;
        this.action = action;
        this.context = context;
        this.ticket = ticket;
        this.reply = reply;
        this.handler = handler;
        this.host = host;
        this.parent = parent;
        this.background = background;
        this.options = options;
        this.callback = callback;
        this.retries = retries;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        for (;;)
        {
            // The flag is cleared before each attempt, so another pass happens only if something
            // during this pass sets it again.
            session.setRepeat(false);

            // Build the action object for the requested action type
            switch (this.action)
            {
                // Codes 1 to 17 each install one action type. Most fill it from the matching
                // ConnectionState entry list, and many copy the application-wide view-only flag
                // onto it.
                case 1: {
                    ConnectAction2 connectAction = new ConnectAction2();
                    connectAction.setEntries(context.getConnectEntries());
                    ConnectDialog.setAction(session, connectAction);
                    ConnectDialog.getAction(session).setViewOnly(AppContext.isViewOnly());
                    break;
                }
                // Codes 2, 15 and 16 all use ListAction, filled from list, message or peer entries
                // respectively. Only code 15 applies view-only.
                case 2: {
                    ListAction listAction = new ListAction();
                    listAction.setEntries(context.getListEntries());
                    ConnectDialog.setAction(session, listAction);
                    break;
                }
                case 3: {
                    AuthAction authAction = new AuthAction();
                    authAction.setEntries(context.getAuthEntries());
                    ConnectDialog.setAction(session, authAction);
                    ConnectDialog.getAction(session).setViewOnly(AppContext.isViewOnly());
                    break;
                }
                case 4: {
                    CloseAction closeAction = new CloseAction();
                    ConnectDialog.setAction(session, closeAction);
                    ConnectDialog.getAction(session).setViewOnly(AppContext.isViewOnly());
                    break;
                }
                case 5: {
                    ConnectController controller = new ConnectController();
                    controller.setEntries(context.getControllerEntries());
                    ConnectDialog.setAction(session, controller);
                    ConnectDialog.getAction(session).setViewOnly(AppContext.isViewOnly());
                    break;
                }
                case 6: {
                    RetryAction retryAction = new RetryAction();
                    ConnectDialog.setAction(session, retryAction);
                    ConnectDialog.getAction(session).setViewOnly(AppContext.isViewOnly());
                    break;
                }
                case 7: {
                    ConnectPanel connectPanel = new ConnectPanel();
                    connectPanel.setEntries(context.getPanelEntries());
                    ConnectDialog.setAction(session, connectPanel);
                    ConnectDialog.getAction(session).setViewOnly(AppContext.isViewOnly());
                    break;
                }
                case 8: {
                    RefreshAction refreshAction = new RefreshAction();
                    refreshAction.setEntries(context.getRefreshEntries());
                    ConnectDialog.setAction(session, refreshAction);
                    ConnectDialog.getAction(session).setViewOnly(AppContext.isViewOnly());
                    break;
                }
                case 9: {
                    IdleAction idleAction = new IdleAction();
                    ConnectDialog.setAction(session, idleAction);
                    break;
                }
                // Stores no action, so the null check below ends the task without executing
                // anything.
                case 10:
                    ConnectDialog.setAction(session, null);
                    break;
                case 11: {
                    FileAction fileAction = new FileAction();
                    fileAction.setEntries(context.getFileEntries());
                    ConnectDialog.setAction(session, fileAction);
                    break;
                }
                case 12: {
                    NoopAction noopAction = new NoopAction();
                    ConnectDialog.setAction(session, noopAction);
                    break;
                }
                case 13: {
                    DisconnectAction disconnectAction = new DisconnectAction();
                    disconnectAction.setEntries(context.getDisconnectEntries());
                    ConnectDialog.setAction(session, disconnectAction);
                    break;
                }
                case 14: {
                    SendAction sendAction = new SendAction();
                    sendAction.setEntries(context.getSendEntries());
                    // The send mode comes from the session, not from the connection state.
                    sendAction.setSendMode(session.getSendMode());
                    ConnectDialog.setAction(session, sendAction);
                    ConnectDialog.getAction(session).setViewOnly(AppContext.isViewOnly());
                    break;
                }
                case 15: {
                    ListAction listAction = new ListAction();
                    listAction.setEntries(context.getMessageEntries());
                    ConnectDialog.setAction(session, listAction);
                    ConnectDialog.getAction(session).setViewOnly(AppContext.isViewOnly());
                    break;
                }
                case 16: {
                    ListAction listAction = new ListAction();
                    listAction.setEntries(context.getPeerEntries());
                    ConnectDialog.setAction(session, listAction);
                    break;
                }
                case 17: {
                    RetryAction2 retryAction = new RetryAction2();
                    retryAction.setEntries(context.getRetryEntries());
                    // The retry count comes from the session. In view-only mode the action is also
                    // made non-editable, in addition to the setViewOnly call below.
                    retryAction.setRetryCount(session.getRetryCount());
                    if (AppContext.isViewOnly())
                        retryAction.setEditable(false);
                    ConnectDialog.setAction(session, retryAction);
                    ConnectDialog.getAction(session).setViewOnly(AppContext.isViewOnly());
                    break;
                }
                // Any code outside 1 to 17 resets the session's action instead of building one.
                default:
                    ConnectDialog.resetAction(session);
                    break;
            }

            // With no action installed, the code stops the progress display, re-enables the
            // controls and returns.
            if (ConnectDialog.getAction(session) == null)
            {
                ConnectDialog.stopProgress(session);
                ConnectDialog.updateControls(session, true, true);
                return;
            }
            // The session and task fields are copied onto the action first, so the handler's
            // prepare receives an action already carrying them. Settings are applied after
            // prepare.
            ConnectDialog.getAction(session).setNode(session.getNode());
            ConnectDialog.getAction(session).setListener(ticket);
            ConnectDialog.getAction(session).setActionType(this.action);
            ConnectDialog.getAction(session).setErrorHandler(reply);
            ConnectDialog.getAction(session).setHost(session.getHost());
            ConnectDialog.getAction(session).setLabel(session.getLabel());
            ConnectDialog.getAction(session).setGroup(session.getGroup());
            ConnectDialog.getAction(session).setComment(session.getComment());
            if (handler != null)
            {
                handler.prepare(this, ConnectDialog.getAction(session), null);
            }
            ConnectDialog.getAction(session).setSettings(AppContext.getSettings());
            // A false return means the action failed. The remaining arguments pass through from
            // this task and the connection state.
            boolean resultCode = ConnectDialog.getAction(session).execute(host, host, parent, background, options, callback, context, context.getAddress(), context.getPort(), retries, cancelable);
            // The stored action is reset after a result of 1, after the action reports finished,
            // or after any failed execute.
            if (ConnectDialog.getAction(session).getResult() == 1 || ConnectDialog.getAction(session).isFinished() || !resultCode)
                ConnectDialog.resetAction(session);
            // On failure the code stops progress and then branches on the result code. Results 1
            // and 0 are handled quietly. Any other result shows a message only if the action
            // reports an error or a warning.
            if (!resultCode)
            {
                ConnectDialog.stopProgress(session);
                int i = ConnectDialog.getAction(session).getResult();
                if (i == 1 || i == 0)
                {
                    // Result 1 ends the task, and so does result 0 for any code except 4. Example:
                    // action 4 with result 0 sets the repeat flag, turns off auto-connect and
                    // auto-start if the preferences enable auto-connect, and the loop then builds
                    // a fresh CloseAction.
                    if (i != 0 || this.action != 4)
                        return;
                    session.setRepeat(true);
                    if (AppContext.preferences != null && AppContext.preferences.isAutoConnect())
                    {
                        AppContext.setAutoConnect(false);
                        AppContext.setAutoStart(false);
                    }
                }
                else if (ConnectDialog.getAction(session).hasError() || ConnectDialog.getAction(session).hasWarning())
                {
                    // With a non-empty detail, the message array holds the fixed text, an empty
                    // line and the detail. Otherwise it holds only the fixed text. The 60 is
                    // passed through to showMessages unchanged.
                    String s = ConnectDialog.getAction(session).getDetail();
                    String aclass[];
                    if (s != null && s.length() > 0) {
                        aclass = new String[3];
                        aclass[0] = textKeys;
                        aclass[1] = "";
                        aclass[2] = s;
                    } else {
                        aclass = new String[1];
                        aclass[0] = textKeys;
                    }
                    ErrorReporter.showMessages(aclass, 60);
                }
            }
            // A successful execute also ends up here, so only a set repeat flag starts another
            // pass.
            if (!session.isRepeat())
                return;
        }
    }

    // XOR-decoded at class load
    static
    {
        // Each character is XORed with a key picked by its index modulo 5 from a fixed cycle of
        // five values. The resulting string is interned into the constant.
        char ac[] = "".toCharArray();
        for (int ci = 0; ci < ac.length; ci++) {
            int key;
            switch (ci % 5) {
                case 0:
                    key = 9;
                    break;
                case 1:
                    key = 44;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 47;
                    break;
            }
            ac[ci] = (char) (ac[ci] ^ key);
        }
        textKeys = new String(ac).intern();
    }
}
