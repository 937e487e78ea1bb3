package com.zaltavia.tvncpro.nodegui;

class CloseTask implements Runnable {

	/**
	 * Reference to the owner of this <code>Runnable</code>.
	 */
	final ActionThreadStarter owner;

	CloseTask(final ActionThreadStarter owner) {
		this.owner = owner;
	}
	
	public void run() {
		ConnectionDialog.close(owner.owner);
	}
}
