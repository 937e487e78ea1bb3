package com.zaltavia.tvncpro.nodegui;

class OptionsDialogRunnable implements Runnable {
    final SourceHolderB source;
	
	OptionsDialogRunnable(SourceHolderB src) {
		source = src;
	}
	
	public void run() {
		OptionsDialog.updateState(source.dialog);
    }

}
