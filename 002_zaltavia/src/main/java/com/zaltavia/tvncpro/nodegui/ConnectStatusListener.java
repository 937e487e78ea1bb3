/*
 * Maps session status events onto a ConnectPanel's busy flag, the refresh of one tree node and an
 * optional status listener. It only changes display state: it closes no dialog and releases no
 * session. As with the other status listener, a nonzero ErrorReporter.state, read once per event,
 * lets each group fall through into the next.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

class ConnectStatusListener implements SessionListener {

    ConnectStatusListener(ConnectPanel bph1, TreeController treecontroller, TreeNode treenode) {
        owner = bph1;
        treeController = treecontroller;
        node = treenode;
    }

    @Override
    public void handleEvent(ValueChangedEvent e) {
        int iN = ErrorReporter.state;

        if (e == null)
            return;

        int i = e.getValue();

        switch(i)
        {
        default:
            return;

        // Values 2 and 3 clear busy, refresh the node with true and report 1. A missing status
        // listener ends the handling here.
        case 3:
        case 2:
            owner.setBusy(false);
            owner.refresh(treeController, node, true);
            if(owner.statusListener == null)
                return;
            owner.statusListener.onStatusChanged(1);

            if(iN == 0)
                return;
            // fall through

        case 9:
        // Values 9 and 10 end the attempt without marking the panel busy, refresh with false and
        // report 2.
        case 10:
            owner.setBusy(false);
            owner.refresh(treeController, node, false);
            if(owner.statusListener == null)
                return;
            owner.statusListener.onStatusChanged(2);
            if(iN == 0)
                return;
            // fall through

        case 6:
        // Values 4 to 8 and 11 set busy to true and report 2. In this last group a missing status
        // listener only skips the notification.
        case 7:
        case 8:
        case 5:
        case 4:
        case 11:
            owner.setBusy(true);
            owner.refresh(treeController, node, false);
            if(owner.statusListener != null)
                owner.statusListener.onStatusChanged(2);
        }
    }

    final TreeController treeController;
    final TreeNode node;
    final ConnectPanel owner;
}
