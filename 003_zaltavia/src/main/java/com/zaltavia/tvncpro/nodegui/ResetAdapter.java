package com.zaltavia.tvncpro.nodegui;

class ResetAdapter implements ActivityControl {

	final Options source;

	ResetAdapter(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isHidden();
	}

	public void setActive(boolean state) {
		this.source.setHidden(state);
	}
}
