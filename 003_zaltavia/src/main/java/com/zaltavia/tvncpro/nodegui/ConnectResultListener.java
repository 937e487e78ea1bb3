/*
 * Turns connection events for one tree node into updates on a ConnectController: its failure flag,
 * the node's connected state through updateConnectionState, and its status view. Types 2 and 3
 * mark the node connected with status 1. Types 9 and 10 close the progress view, release the
 * pending request and mark the node disconnected with status 2. Types 4 to 8 and 11 do the same
 * but first record the failure and set the failed flag. Type 14 clears the failure and starts a
 * new attempt through ConnectController.reconnect, and every other type is ignored. Each group
 * returns when ErrorReporter.resultCode is 0, so control falls into the next group only when that
 * code is nonzero.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.ConnectionEvent;
import com.zaltavia.tvncpro.netclient.ConnectionListener;

class ConnectResultListener implements ConnectionListener {
    final ConnectController owner;
    final TreeController treePanel;
    final TreeNode node;
    final Object payload;
    final ConnectionState settings;
    /**
     * The request passed to pending.release whenever a group closes the attempt. pending may be
     * null, and then nothing is released.
     */
    final RequestInfo session;
    final CleanupHandler pending;
    final String address;
    final String label;
    final int timeout;
    final boolean force;
    final boolean quiet;

    ConnectResultListener(ConnectController connectController, TreeController connectionManager,
                          TreeNode connectionInfo, CleanupHandler cleanupHandler,
                          RequestInfo requestInfo, Object payload, ConnectionState settings,
                          String address, String label, int timeout, boolean force, boolean quiet) {
        this.owner = connectController;
        this.treePanel = connectionManager;
        this.node = connectionInfo;
        this.pending = cleanupHandler;
        this.session = requestInfo;
        this.payload = payload;
        this.settings = settings;
        this.address = address;
        this.label = label;
        this.timeout = timeout;
        this.force = force;
        this.quiet = quiet;
    }

    @Override
    public void onConnectionEvent(ConnectionEvent connectEvent) {

        // Read once before the switch, so every group in one call tests the same value.
        int resultCode = ErrorReporter.resultCode;
        if (connectEvent == null) {
            return;
        }
        int eventType = connectEvent.getType();

        switch (eventType) {
            case 2:
            case 3:
                this.owner.setFailed(false);
                this.owner.updateConnectionState(this.treePanel, this.node, true);
                // Without a status view the handler returns here, so no later group runs, whatever
                // resultCode is.
                if (null == this.owner.statusView) {
                    return;
                }
                this.owner.statusView.setState(1);
                // With a nonzero resultCode a type 2 event goes on through the 9/10 group, the
                // failure group and finally the reconnect group.
                if (resultCode == 0) {
                    return;
                }
                // fall through

            case 9:
            case 10:
                if (this.owner.progressView != null) {
                    this.owner.progressView.close();
                }
                if (this.pending != null) {
                    this.pending.release(this.session);
                }
                this.owner.setFailed(false);
                this.owner.updateConnectionState(this.treePanel, this.node, false);
                if (null == this.owner.statusView) {
                    return;
                }
                this.owner.statusView.setState(2);
                if (resultCode == 0) {
                    return;
                }
                // fall through

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
                // The raw event type is passed on, so the controller receives which of 4 to 8 or
                // 11 occurred.
                ConnectController.recordFailure(this.owner, eventType);
                if (this.owner.progressView != null) {
                    this.owner.progressView.close();
                }
                if (this.pending != null) {
                    this.pending.release(this.session);
                }
                this.owner.setFailed(true);
                this.owner.updateConnectionState(this.treePanel, this.node, false);
                if (null == this.owner.statusView) {
                    return;
                }
                this.owner.statusView.setState(2);
                if (resultCode == 0) {
                    return;
                }
                // fall through

            case 14:
                // The failure is cleared and the reconnecting flag reset before the progress view
                // closes, the request is released and reconnect is called.
                ConnectController.clearFailure(this.owner);
                ConnectController.setReconnecting(false);
                if (this.owner.progressView != null) {
                    this.owner.progressView.close();
                }
                if (this.pending != null) {
                    this.pending.release(this.session);
                }
                // Every field except pending and session is handed back, so the new attempt reuses
                // the same payload, tree, node, settings, address, label, timeout and flags.
                ConnectController.reconnect(this.owner, this.payload, this.treePanel, this.node, this.settings,
                        this.address, this.label, this.timeout, this.force, this.quiet);
                return;

            default:
                return;
        }
    }
}
