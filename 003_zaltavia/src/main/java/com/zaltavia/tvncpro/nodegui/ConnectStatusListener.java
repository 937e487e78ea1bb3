/*
 * Applies connection events to a ConnectPanel and one tree node. Types 2 and 3 mark the node
 * connected with status 1, types 9 and 10 mark it disconnected with status 2, and types 4 to 8 and
 * 11 mark it disconnected and failed with status 2. Unlike ConnectResultListener it closes no
 * progress view, releases no request, records no failure and has no reconnect case. Other types
 * are ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.ConnectionEvent;
import com.zaltavia.tvncpro.netclient.ConnectionListener;

class ConnectStatusListener implements ConnectionListener {
    final ConnectPanel panel;
    final TreeController treePanel;
    final TreeNode node;

    ConnectStatusListener(ConnectPanel connectPanel, TreeController connectionManager, TreeNode connectionInfo) {
        this.panel = connectPanel;
        this.treePanel = connectionManager;
        this.node = connectionInfo;
    }

    @Override
    public void onConnectionEvent(ConnectionEvent event) {
        // Read once, so every group in this call tests the same value.
        int resultCode = ErrorReporter.resultCode;
        if (event == null) {
            return;
        }
        int id = event.getType();

        switch (id) {
            case 2:
            case 3:
                this.panel.setFailed(false);
                this.panel.updateConnectionState(this.treePanel, this.node, true);
                if (this.panel.statusView == null) {
                    return;
                }
                this.panel.statusView.setState(1);
                // With a nonzero resultCode a type 2 event falls through the next two groups and
                // ends with failed set to true and status 2.
                if (resultCode == 0) {
                    return;
                }
                // fall through intentionally

            case 9:
            case 10:
                this.panel.setFailed(false);
                this.panel.updateConnectionState(this.treePanel, this.node, false);
                if (this.panel.statusView == null) {
                    return;
                }
                this.panel.statusView.setState(2);
                if (resultCode == 0) {
                    return;
                }
                // fall through intentionally

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
                // The last group always returns, whether or not a status view exists, so nothing
                // reaches default.
                this.panel.setFailed(true);
                this.panel.updateConnectionState(this.treePanel, this.node, false);
                if (this.panel.statusView != null) {
                    this.panel.statusView.setState(2);
                }
                return;

            default:
                return;
        }
    }
}
