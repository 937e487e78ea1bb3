package com.zaltavia.tvncpro.nodegui;

class WidthAdapter implements ActivityControl {

	final Options source;

	WidthAdapter(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isFlagged();
	}

	public void setActive(boolean state) {
		this.source.setFlagged(state);
	}
}
