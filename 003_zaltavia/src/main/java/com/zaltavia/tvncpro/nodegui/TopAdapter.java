package com.zaltavia.tvncpro.nodegui;

class TopAdapter implements ActivityControl {

	final Options source;

	TopAdapter(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isWideView();
	}

	public void setActive(boolean state) {
		this.source.setWideView(state);
	}
}
