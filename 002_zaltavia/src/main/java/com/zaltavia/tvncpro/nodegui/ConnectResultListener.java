/*
 * Reacts to session state changes for one connection attempt started by ConnectManager, and
 * updates the manager's error state, the tree node, the wait indicator and the status listener.
 * The constructor captures every connect parameter, so state 14 can rerun ConnectManager.connect
 * with the same values. States 2 and 3 refresh the node with true and report status 1. States 9
 * and 10 end the attempt without an error. States 4 to 8 and 11 first report a failure. Any other
 * value is ignored.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

class ConnectResultListener implements SessionListener {

    final SessionController connection;
    final ConnectManager manager;
    final TreeController tree;
    final TreeNode node;
    final ResultCallback callback;
    /**
     * Stored from the executor argument and passed unchanged to ConnectManager.connect when state
     * 14 triggers a new attempt.
     */
    final Object payload;
    final NodeState options;
    final String host;
    final String user;
    final int port;
    final boolean secure;
    final boolean interactive;

    /** Constructor, simply stores all data for later use */
    ConnectResultListener(ConnectManager manager_, TreeController tree_, TreeNode node_,
                          ResultCallback callback_, SessionController connection_,
                          Object executor_, NodeState options_,
                          String host_, String user_, int port_, boolean secure_, boolean interactive_) {
        manager = manager_;
        tree = tree_;
        node = node_;
        callback = callback_;
        connection = connection_;
        payload = executor_;
        options = options_;
        host = host_;
        user = user_;
        port = port_;
        secure = secure_;
        interactive = interactive_;
    }

    public void handleEvent(ValueChangedEvent event) {
        if (event == null) return;

        final int state = event.getValue();
        switch (state) {
        case 2:
        case 3:
            manager.setErrorState(false);
            manager.refreshNode(tree, node, true);
            if (manager.statusListener != null) {
                manager.statusListener.statusChanged(1);
            }
            break;
        // Ending without error runs in this order: dismiss the indicator, release the connection
        // through the callback, clear the error state, refresh the node with false, and report
        // status 2.
        case 9:
        case 10:
            if (manager.waitIndicator != null) {
                manager.waitIndicator.dismiss();
            }
            if (callback != null) {
                callback.release(connection);
            }
            manager.setErrorState(false);
            manager.refreshNode(tree, node, false);
            if (manager.statusListener != null) manager.statusListener.statusChanged(2);
            break;
        // The failure is reported with the raw state code before any cleanup; the rest matches
        // states 9 and 10, except that the error state is set to true.
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 11:
            ConnectManager.reportFailure(manager,state);
            if (manager.waitIndicator != null) {
                manager.waitIndicator.dismiss();
            }
            if (callback != null) {
                callback.release(connection);
            }
            manager.setErrorState(true);
            manager.refreshNode(tree, node, false);
            if (manager.statusListener != null) manager.statusListener.statusChanged(2);
            break;
        // Drops the manager's connection and disables the option, then skips setErrorState,
        // refreshNode and the status report, and starts a new connect with the captured
        // parameters.
        case 14:
            ConnectManager.clearConnection(manager);
            ConnectManager.setOptionEnabled(false);
            if (manager.waitIndicator != null) {
                manager.waitIndicator.dismiss();
            }
            if (callback != null) {
                callback.release(connection);
            }
            // Connect again with the same parameters
            ConnectManager.connect(manager,payload,tree,node,options,host,user,port,secure,interactive);
            break;
        default:
            break;
        }
    }
}
