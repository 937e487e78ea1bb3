package com.zaltavia.tvncpro.nodegui;

class EnabledBinding implements ActivityControl {

	final Options source;

	/**
	 * Constructor.
	 */
	EnabledBinding(Options source) {
		this.source = source;
	}

	/**
	 * Get toogle state binding.
	 */
	public boolean isActive() {
		return this.source.isConnected();
	}

	/**
	 * Set toggle state binding.
	 */
	public void setActive(boolean state) {
		this.source.setConnected(state);
	}
}
