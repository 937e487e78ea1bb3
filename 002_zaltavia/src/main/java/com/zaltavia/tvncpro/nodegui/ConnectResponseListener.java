/*
 * Reacts to session status events for one connection attempt on a NodePanel. It updates the
 * panel's error flag, tree node display, progress dialog and status indicator, and hands the
 * session back through the callback. The constructor keeps every argument of the original connect
 * so that a retry event can replay it through NodePanel.retryConnect. The event value picks a
 * group of steps. After a group updates the indicator, a nonzero ErrorReporter.state lets it fall
 * through into the next group instead of returning.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

class ConnectResponseListener implements SessionListener {

    ConnectResponseListener(NodePanel bph1, TreeController treecontroller, TreeNode treenode, ResultCallback resultcallback, SessionController session, Object obj, NodeState nodestate, String s, String s1, int i, boolean flag, boolean flag1) {
        owner = bph1;
        treeController = treecontroller;
        node = treenode;
        callback = resultcallback;
        this.session = session;
        data = obj;
        state = nodestate;
        key = s;
        value = s1;
        index = i;
        flagA = flag;
        flagB = flag1;
    }

    @Override
    public void handleEvent(ValueChangedEvent e) {
        // Read once before the switch, so every fall-through decision for this event uses the same
        // value.
        int iN = ErrorReporter.state;

        if (e == null)
            return;
        int i = e.getValue();

        switch(i)
        {
        default:
            return;

        // Values 2 and 3 mark success: the error flag is cleared, the node is refreshed with true
        // and the indicator shows 1. The dialog stays open and the session is not released in this
        // group.
        case 3:
        case 2:
            owner.setErrorState(false);
            owner.updateNode(treeController, node, true);
            if(owner.statusIndicator == null)
                return;
            owner.statusIndicator.setStatus(1);
            if(iN == 0)
                return;
            // fall through

        case 9:
        // Values 9 and 10 end the attempt without an error. The progress dialog is closed and the
        // session released before the node is refreshed with false and the indicator set to 2.
        case 10:
            if(owner.progressDialog != null)
                owner.progressDialog.dismiss();
            if(callback != null)
                callback.release(session);
            owner.setErrorState(false);
            owner.updateNode(treeController, node, false);

            if(owner.statusIndicator == null)
                return;
            owner.statusIndicator.setStatus(2);
            if(iN == 0)
                return;
            // fall through

        case 11:
        // Values 4 to 8 and 11 are failures: NodePanel.handleFailure gets the raw value first,
        // then the same cleanup as for 9 and 10 runs but with the error flag set.
        case 8:
        case 7:
        case 6:
        case 5:
        case 4:
            NodePanel.handleFailure(owner, i);

            if(owner.progressDialog != null)
                owner.progressDialog.dismiss();

            if(callback != null)
                callback.release(session);

            owner.setErrorState(true);
            owner.updateNode(treeController, node, false);

            if(owner.statusIndicator == null)
                return;

            owner.statusIndicator.setStatus(2);

            if(iN == 0)
                return;
            // fall through

        case 14:
            // Value 14 clears the connecting flag, closes the dialog and releases the session
            // before replaying the stored arguments, so the retry starts after the old session has
            // been handed back; no status indicator check applies here.
            NodePanel.prepareRetry(owner);
            NodePanel.setConnecting(false);
            if(owner.progressDialog != null)
                owner.progressDialog.dismiss();
            if(callback != null)
                callback.release(session);
            NodePanel.retryConnect(owner, data, treeController, node, state, key, value, index, flagA, flagB);
            return;
        }
    }

    final TreeController treeController;
    final TreeNode node;
    final ResultCallback callback;
    final SessionController session;
    final NodePanel owner;
    /**
     * data, state, key, value, index, flagA and flagB are read only by the value-14 retry.
     */
    final Object data;
    final NodeState state;
    final String key;
    final String value;
    final int index;
    final boolean flagA;
    final boolean flagB;
}
