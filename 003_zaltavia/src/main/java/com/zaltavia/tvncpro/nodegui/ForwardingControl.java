package com.zaltavia.tvncpro.nodegui;

class ForwardingControl implements ActivityControl {

	final Options source;

	ForwardingControl(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isEnabled();
	}

	public void setActive(boolean state) {
		this.source.setEnabled(state);
	}
}
