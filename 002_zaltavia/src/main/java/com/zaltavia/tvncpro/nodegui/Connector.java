package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.NetConnectionBase;
import com.zaltavia.tvncpro.netclient.ViewerConnection;
import com.zaltavia.tvncpro.viewer.session.ViewerSettings;

import java.awt.Color;
import java.awt.Component;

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
        connection.start();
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
}
