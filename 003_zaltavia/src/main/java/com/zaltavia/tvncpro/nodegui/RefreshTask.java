/*
 * Runnable that first, when refresh is set, makes the owner's controller refresh its view and bind
 * to the owner's current session. It then passes the message's code and text values, along with
 * the message itself, to ViewerFrame.handleDisconnect.
 */
package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.DisconnectMessage;

class RefreshTask implements Runnable {
	
	final boolean refresh;
	
	final DisconnectMessage target;
	
    final ViewerFrame owner;
	
	RefreshTask(ViewerFrame viewerFrame, boolean refresh, DisconnectMessage sb) {
		owner = viewerFrame;
		this.refresh = refresh;
		target = sb;
	}
	
    @Override
    public void run() {
    	if (refresh) {
            ViewerFrame.getController(owner).refreshView();
            ViewerFrame.getController(owner).setSession(ViewerFrame.getSession(owner));
    	}
        int weight =  target.getCode();
        int type = target.getText();
        ViewerFrame.handleDisconnect(owner, weight, type, target);
    }

}
