package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.netclient.SessionListener;
import com.zaltavia.tvncpro.netclient.ValueChangedEvent;

class ConnectStatusListener implements SessionListener {

    ConnectStatusListener(NodePanel bph1, TreeController treecontroller, TreeNode treenode) {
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
        case 10:
            owner.setErrorState(false);
            owner.updateNode(treeController, node, false);
            if(owner.statusIndicator == null)
                return;
            owner.statusIndicator.setStatus(2);
            if(iN == 0)
                return;
            // fall through

        case 6:
        case 7:
        case 8:
        case 5:
        case 4:
        case 11:
            owner.setErrorState(true);
            owner.updateNode(treeController, node, false);
            if(owner.statusIndicator != null)
                owner.statusIndicator.setStatus(2);
        }
    }

    final TreeController treeController;
    final TreeNode node;
    final NodePanel owner;
}
