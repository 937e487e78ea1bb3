/*
 * Deferred task that calls ConnectPanel.refresh on the panel given at construction, so the refresh
 * can be queued and run later.
 */
package com.zaltavia.tvncpro.nodegui;

class ConnectRefreshRunnable implements Runnable {
	final ConnectPanel owner;
	
	ConnectRefreshRunnable(ConnectPanel owner1) {
		owner = owner1;
	}

	public void run()
	{
		ConnectPanel.refresh(owner);		
	}
}
