package com.zaltavia.tvncpro.nodegui;

class RefreshCallback implements ActionCallback {

	/**
	 * Reference to the owner of this callback.
	 */
	final AbstractItemFilter owner;

	RefreshCallback(final AbstractItemFilter owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		BuildInfo.refresh();
	}
}
