package com.zaltavia.tvncpro.nodegui;

class VisibleBinding implements ActivityControl {

	final Options source;

	/**
	 * Constructor.
	 */
	VisibleBinding(Options source) {
		this.source = source;
	}

	/**
	 * Get toogle state binding.
	 */
	public boolean isActive() {
		return this.source.isPaused();
	}

	/**
	 * Set toggle state binding.
	 */
	public void setActive(boolean state) {
		this.source.setPaused(state);
	}
}
