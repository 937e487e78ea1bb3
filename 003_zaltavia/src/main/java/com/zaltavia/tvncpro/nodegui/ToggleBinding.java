package com.zaltavia.tvncpro.nodegui;

class ToggleBinding implements ActivityControl {

	final Options source;

	ToggleBinding(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isHighlighted();
	}

	public void setActive(boolean state) {
		this.source.setHighlighted(state);
	}
}
