/*
 * Deferred task that calls OptionsDialog.updateState on the dialog captured at construction.
 */
package com.zaltavia.tvncpro.nodegui;

class OptionsDialogRunnable implements Runnable {
    final OptionsDialog source;
	
	OptionsDialogRunnable(OptionsDialog src) {
		source = src;
	}
	
	public void run() {
		OptionsDialog.updateState(source);
    }

}
