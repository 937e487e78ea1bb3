/*
 * Deferred task that trims spaces from the captured text, writes it into the owner's path field,
 * then passes the field's current text to SettingsPanel.refreshPath.
 */
package com.zaltavia.tvncpro.nodegui;

class SetTextRunnable implements Runnable {
    final PathFieldVerifier owner;
    
    final String text;
    
    SetTextRunnable(PathFieldVerifier owner2, String text2) {
        owner = owner2;
        text = text2;
    }

	public void run() {
        try {
            String kb = DialogUtil.trimChar(text, ' ');
            
            owner.owner.setPathText(kb);
        }
        catch (NullPointerException ignored) { }
        
        // Runs even after a swallowed NullPointerException and reads the field back, so
        // refreshPath gets whatever text the field holds.
        SettingsPanel.refreshPath(owner.owner, owner.owner.getPathText());
	}

}
