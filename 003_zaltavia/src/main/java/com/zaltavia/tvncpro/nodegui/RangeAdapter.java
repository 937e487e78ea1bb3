package com.zaltavia.tvncpro.nodegui;

class RangeAdapter implements ActivityControl {

	final Options source;

	RangeAdapter(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isDebug();
	}

	public void setActive(boolean state) {
		this.source.setDebug(state);
	}
}
