package com.zaltavia.tvncpro.nodegui;

class ModeAdapter implements ActivityControl {

	final Options source;

	ModeAdapter(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isChecked();
	}

	public void setActive(boolean state) {
		this.source.setChecked(state);
	}
}
