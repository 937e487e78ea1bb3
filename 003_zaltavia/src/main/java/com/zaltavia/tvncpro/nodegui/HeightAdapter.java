package com.zaltavia.tvncpro.nodegui;

class HeightAdapter implements ActivityControl {

	final Options source;

	HeightAdapter(Options source) {
		this.source = source;
	}

	public boolean isActive() {
		return this.source.isMarked();
	}

	public void setActive(boolean state) {
		this.source.setMarked(state);
	}
}
