package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.NetConnectionBase;
import com.zaltavia.tvncpro.netclient.ViewerConnection;
import com.zaltavia.tvncpro.viewer.session.ViewerSettings;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Opens the session of a node action once the connect chain has passed.
 */
public final class Connector {

    static final int ACTION_REMOTE_CONTROL = 8;

    private boolean secondary;
    private boolean blocking;

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    /**
     * Opens the session for the action on the node's host and port; for remote
     * control, the viewer window with the console's viewer options, through an
     * SSH tunnel when the node has a gateway in its settings. When blocking,
     * waits until the session ends.
     */
    public boolean connect(String title, String threadName, int action, Component anchor, Color tint, TreeController controller,
            TreeNode node, NodeState state, String name, String host, int port, boolean showDialog, Object owner) {
        if (action != ACTION_REMOTE_CONTROL) {
            DebugLog.log(title + ": no session for action " + action);
            return false;
        }
        ConnectionSettings gateway = state instanceof LocalNodeState ? ((LocalNodeState) state).getSettings() : null;
        if (gateway != null && gateway.getHost() != null) {
            TunnelConnection tunnel = new TunnelConnection(gateway, host, port);
            try {
                port = tunnel.open();
            } catch (Exception e) {
                tunnel.close();
                ErrorReporter.showError("Cannot open the SSH tunnel through " + gateway.getHost() + ": " + e.getMessage());
                return false;
            }
            host = "127.0.0.1";
            owner = tunnel;
        }
        ViewerSettings options = AppContext.getAppOptions();
        ViewerConnection connection = new ViewerConnection(owner, name, host, port, options.getShared(), options.getViewOnly());
        showProgress(anchor, tint, name, host, port, connection);
        connection.start();
        state.setTarget(connection);
        watchProgress(connection);
        if (blocking) {
            while (connection.getState() == NetConnectionBase.STATE_CONNECTED && connection.getViewer().isDisplayable()) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        DebugLog.log(threadName + " " + host + ":" + port + (secondary ? " (again)" : ""));
        return connection.getState() == NetConnectionBase.STATE_CONNECTED;
    }

    private volatile boolean silent;
    private boolean embedded;
    private volatile boolean cancelled;
    private volatile boolean connected;
    private volatile int status;
    private int progress;
    private int progressStep = 5;
    private int progressLimit = 100;
    private Object task;
    private ProgressDialog progressDialog;

    /** Shows the progress dialog (modal, on the event thread) while the viewer connects. */
    private void showProgress(final Component anchor, final Color tint, String name, String host, int port, Object session) {
        task = session;
        progressDialog = new ProgressDialog(this);
        final ProgressDialog dialog = progressDialog;
        final String[] lines = { "Connecting to " + name, host + ":" + port };
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.show(anchor, tint, null, "Connecting", lines, 0, progressLimit);
            }
        });
    }

    /** Closes the progress dialog once the viewer shows, its session ends, or the dialog is cancelled. */
    private void watchProgress(final ViewerConnection connection) {
        final boolean[] ended = { false };
        connection.getViewer().addChatEventListener(new com.zaltavia.tvncpro.chat.ChatEventListener() {
            public void onEvent(com.zaltavia.tvncpro.chat.ChatEvent event) {
                ended[0] = true;
            }
        });
        Thread watcher = new Thread("connect progress") {
            public void run() {
                while (!cancelled && !ended[0] && !connection.getViewer().isShowing()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        stopProgress(Connector.this);
                    }
                });
            }
        };
        watcher.setDaemon(true);
        watcher.start();
    }

    static boolean isSilent(Connector c) {
        return c.silent;
    }

    static boolean isEmbedded(Connector c) {
        return c.embedded;
    }

    static void setCancelled(Connector c, boolean cancelled) {
        c.cancelled = cancelled;
    }

    static void setConnected(Connector c, boolean connected) {
        c.connected = connected;
    }

    static void setStatus(Connector c, int status) {
        c.status = status;
    }

    static void setTask(Connector c, Object task) {
        c.task = task;
    }

    static Object getTask(Connector c) {
        return c.task;
    }

    static void clearTask(Connector c) {
        c.task = null;
    }

    static int getProgress(Connector c) {
        return c.progress;
    }

    static void setProgress(Connector c, int progress) {
        c.progress = progress;
    }

    static void updateProgress(Connector c, int progress) {
        c.progress = progress;
    }

    static int getProgressStep(Connector c) {
        return c.progressStep;
    }

    static int getProgressLimit(Connector c) {
        return c.progressLimit;
    }

    /** Closes the progress dialog; later shows of it stay hidden. */
    static void stopProgress(Connector c) {
        c.silent = true;
        ProgressDialog dialog = c.progressDialog;
        c.progressDialog = null;
        if (dialog != null) {
            dialog.dispose();
        }
    }

    /** Shows a notice over the watcher component in the given colour, unless the connect is silent. */
    static void showColoredNotice(Connector c, String title, String message, Component watcher, Color color) {
        if (c.silent) {
            return;
        }
        JOptionPane pane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE);
        if (color != null) {
            pane.setBackground(color);
        }
        pane.createDialog(watcher, title).setVisible(true);
    }

    /** Ends the connect: when closing, the session being opened is closed too. */
    static void finish(Connector c, boolean close, boolean cancelled) {
        if (close && c.task instanceof NetConnectionBase) {
            ((NetConnectionBase) c.task).close();
        }
        DebugLog.log("Connect finished" + (cancelled ? " (cancelled)" : ""));
    }
}
