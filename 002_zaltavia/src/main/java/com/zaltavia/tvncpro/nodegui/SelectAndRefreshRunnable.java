/*
 * Deferred task that selects the captured text in the handler's ConnectionOpener and then
 * refreshes that opener.
 */
package com.zaltavia.tvncpro.nodegui;

class SelectAndRefreshRunnable implements Runnable {
    final String text;
    
    final SessionEventHandler owner;
    
    SelectAndRefreshRunnable(SessionEventHandler owner1, String text1) {
        owner = owner1;
		text = text1;
    }
    
	public void run() {
		// Selection comes first, so the refresh runs after the new entry is selected.
		ConnectionOpener.select(owner.owner, text);
		ConnectionOpener.refresh(owner.owner);
    }
}
